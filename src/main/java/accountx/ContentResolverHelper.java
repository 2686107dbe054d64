/*
 * Registers the observer on the context's content resolver for the URI, and also for URIs below it
 * when notifyForDescendants is true.
 */
package accountx;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

public class ContentResolverHelper {

    public static void registerContentObserver(Context context, Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        context.getContentResolver().registerContentObserver(uri, notifyForDescendants, observer);
    }
}
