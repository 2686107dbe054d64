/*
 * Marks handlers whose keys are lists of strings and whose results are lists of bitmaps.
 */
package accountx;

import android.graphics.Bitmap;

import java.util.List;

public abstract class BitmapHandler extends TypedHandler<BitmapHandler, List<String>, List<Bitmap>> {

}
