/*
 * Callback that receives the dialog and the index of the chosen button.
 */
package accountx;

import android.app.Dialog;

public interface DialogClickListener {
    void onClick(Dialog dialog, int which);
}
