/*
 * Checks the add-account sheet's own behaviour through PageTestSupport's open and settle: which
 * page it shows for a first-page extra, whether it hides the status bar, and how back, a downward
 * drag or an unknown page ends it. Closing runs an exit animation, so each test runs the looper
 * with settle before checking isFinishing.
 */
package com.qihoo360.accounts.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qihoo360.accounts.ui.PageTestSupport;
import com.qihoo360.accounts.ui.R;

import org.junit.Test;

/**
 * The add-account sheet opens the page its caller names (the login page when none is),
 * closes on back or a drag down with its exit animation, and hands the page's result to its
 * caller (the page tests check the signed-in results).
 */
public class AddAccountActivityTest extends PageTestSupport {

    /**
     * Nonzero only when the window has FLAG_FULLSCREEN set.
     */
    private int fullScreen() {
        return host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    @Test
    public void sheetOpensItsPageOrTheLoginPageAndBacksOutCancelled() {
        open(new Intent());
        assertNotNull(host.findViewById(R.id.qihoo_accounts_auto_complete_input));
        assertEquals(0, fullScreen());

        open(page("qihoo_account_bind_mobile").putExtra("qihoo_account_is_hide_status_bar", true));
        assertNotNull(host.findViewById(R.id.qihoo_accounts_phone_et));
        assertTrue(fullScreen() != 0);

        // Back only starts the exit animation; the activity finishes once settle has run it.
        host.onBackPressed();
        assertFalse(host.isFinishing());
        settle();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }

    @Test
    public void sheetDraggedDownPastAThirdCloses() {
        // The touches are sent to the container's parent, the view that follows the drag.
        ViewGroup swipe = (ViewGroup) open("qihoo_account_web_view").getContainer().getParent();
        // Down at y=10, moves to 30 and 300, then up at 300: a drag of 290 pixels.
        int[] ys = {10, 30, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
        }
        settle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void unknownFirstPageClosesAsCancelled() {
        open("qihoo_account_no_such_page");
        settle();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }
}
