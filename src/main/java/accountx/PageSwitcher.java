/*
 * Base presenter for a page, holding its view, host activity and the JumpManager router that all
 * navigation goes through. Lifecycle hooks are empty defaults for subclasses. release drops the
 * view and activity but keeps the router.
 */
package accountx;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.ui.base.AppViewActivity;

public abstract class PageSwitcher<VIEW> {

    public VIEW view;
    public AppViewActivity activity;
    public JumpManager router;

    public void setRouter(JumpManager router) {
        this.router = router;
    }

    public void onCreate(Bundle args) {
    }

    /**
     * 跳转到网页页面
     */
    public void jumpToWeb(Bundle bundle, int webRequestCode) {
        // Every jump helper does nothing until setRouter has supplied a router.
        if (router == null) {
            return;
        }
        router.jump("qihoo_account_web_view", bundle, webRequestCode);
    }

    public void setActivity(AppViewActivity activity) {
        this.activity = activity;
    }

    public void jump(String path, Bundle bundle) {
        // Plain jumps pass false for removeTopActivity.
        jumpWithFlag(path, bundle, false);
    }

    public void jumpForResult(String path, Bundle bundle, int requestCode) {
        if (router != null) {
            router.jump(path, bundle, requestCode);
        }
    }

    public void jumpWithFlag(String path, Bundle bundle, boolean removeTopActivity) {
        if (router != null) {
            router.jump(path, bundle, removeTopActivity);
        }
    }

    public void release() {
        view = null;
        activity = null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //do nothing,if need override.
    }

    public void setView(VIEW view) {
        this.view = view;
    }
}
