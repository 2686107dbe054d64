package accountx;

import android.os.Bundle;

/**
 * Opens a page by its tag: the page host's own pages switch inside the activity, while the dialog
 * activities start another activity for the page.
 */
public interface JumpManager {

    void jump(String pageTag, Bundle args, int requestCode);

    void jump(String pageTag, Bundle args, boolean removeTop);
}
