package accountx;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog body used by ToastManager. createView builds the view, show fills in the title, message
 * and button labels, and SelectListener reports the position of the chosen button. DialogAction
 * and ItemActionListener describe actions on items.
 */
public interface DialogView {
    /**
     * 创建View
     *
     * @param inflater LayoutInflater
     * @return Dialog对于的View
     */
    View createView(LayoutInflater inflater);

    void show(SelectListener listener, String title, CharSequence message, String... items);

    interface DialogAction {

    }

    interface SelectListener {

        void onSelected(int position);
    }

    interface ItemActionListener {
        void onItemClick(int position, DialogAction action);
    }
}
