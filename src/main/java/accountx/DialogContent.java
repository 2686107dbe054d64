/*
 * A dialog body that can be swapped: createView builds it, setTitle and show fill it, and the
 * listener gets the index of the tapped action.
 */
package accountx;

import android.view.LayoutInflater;
import android.view.View;

public interface DialogContent {
    View createView(LayoutInflater inflater);

    void setTitle(CharSequence title);

    void show(ItemClickListener listener, CharSequence message, String... actions);

    interface ItemClickListener {
        void onClick(int which);

    }
}
