/*
 * A small centred dialog that hosts only the passive login page, with 10dp rounded corners and a
 * window width based on screen width and orientation. It acts as its own JumpManager: any jump
 * starts a separate page activity chosen by ActivityRouter, and a non-cancelled result from that
 * activity is passed back to this activity's caller before this dialog closes.
 */
package com.qihoo360.accounts.ui.a;

import accountx.ActivityRouter;
import accountx.JumpManager;
import accountx.TransitionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qihoo360.accounts.ui.v.QihooAccountsPassiveLoginViewFragment;
import com.qihoo360.accounts.ui.widget.RcFrameLayout;

/**
 * 添加账号对话框
 */
public class DialogAddAccountActivity extends BaseAddAccountActivity implements JumpManager {

    /**
     * Corner radius in dp. For example, at density 3 it becomes (int)(10 * 3 + 0.5) = 30 px on all
     * four corners.
     */
    private final static int FRAME_CONNOR = 10;

    @Override
    public FrameLayout createContainer() {
        RcFrameLayout layout = new RcFrameLayout(this);
        int conner = dip2px(this, FRAME_CONNOR);
        layout.setCornerBounds(conner, conner, conner, conner);
        return layout;
    }

    @Override
    public JumpManager createJumpManager() {
        // Returning this sends every page jump through the two jump methods below instead of a
        // fragment switch.
        return this;
    }

    @Override
    public void initAllPages() {
        addPage("qihoo_account_passive_login_view", QihooAccountsPassiveLoginViewFragment.class);
    }

    @Override
    public void finish() {
        super.finish();
        TransitionUtils.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManager manager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 90% of the screen in portrait and 50% otherwise; for example, 1080 px
        // portrait gives 972 px. The height wraps its content.
        params.width = (int) ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? dm.widthPixels * 0.90f : dm.widthPixels * 0.5f);
        final Window rootWindow = getWindow();
        rootWindow.setAttributes(params);
        rootWindow.setGravity(Gravity.CENTER);
        // A touch outside the dialog window finishes the activity.
        setFinishOnTouchOutside(true);
    }

    @Override
    public void setPendingTransition() {
        // Only the exit fades out; the enter animation is 0.
        TransitionUtils.overridePendingTransition(this, 0, android.R.anim.fade_out);
    }

    private final int REQUEST_LOGIN = 100;

    @Override
    public void jump(String pageTag, Bundle args, int requestCode) {
        jump(pageTag, args, false);
    }

    @Override
    public void jump(String pageTag, Bundle args, boolean removeTop) {
        // The qihoo_account_is_full_page flag in args chooses which page activity class the router
        // returns; missing args count as false.
        final boolean isFullPage = args != null && args.getBoolean("qihoo_account_is_full_page");
        Class<?> cls = ActivityRouter.resolvePageActivity(isFullPage);
        Intent intent = new Intent(this, cls);
        if (args != null)
            intent.putExtras(args);
        // The caller's extras are copied after args, so a key present in both takes the caller's
        // value. Any exception while copying is ignored, and args plus the page tag are still
        // sent.
        try {
            intent.putExtras(getIntent().getExtras());
        } catch (Exception e) {
        }
        // qihoo_account_first_page tells the started activity which registered page to open first.
        intent.putExtra("qihoo_account_first_page", pageTag);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child result keeps this dialog open, so the user returns to it. Any other
        // result is forwarded as is and closes the dialog.
        if (requestCode == REQUEST_LOGIN && resultCode != Activity.RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 520dp at density 2.75 is 1430.0, then 1430.5, which gives 1430.
        return (int) (dpValue * scale + 0.5f);
    }

}
