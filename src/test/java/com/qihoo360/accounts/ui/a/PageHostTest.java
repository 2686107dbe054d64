package com.qihoo360.accounts.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accountx.BindPresenter;
import accountx.PageSwitcher;
import accountx.ViewHost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.v.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 4, the web page in the add-account sheet; and the page host: first page, in-activity jumps
 * with results, back, and its error paths (on a host of test pages).
 */
@RunWith(RobolectricTestRunner.class)
public class PageHostTest {

    public static class Host extends BaseAddAccountActivity {
        @Override
        public void initAllPages() {
            addPage("start", StartPage.class);
            addPage("qihoo_account_web_view", WebViewFragment.class);
            addPage("broken", BrokenPage.class);
        }
    }

    static final List<String> calls = new ArrayList<>();

    @BindPresenter(presenter = StartPresenter.class)
    public static class StartPage extends ViewHost {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
            return new TextView(mActivity);
        }
    }

    public static class StartPresenter extends PageSwitcher<ViewHost> {
        @Override
        public void onCreate(Bundle args) {
            calls.add("create " + args.getString("qihoo_account_first_page"));
        }

        @Override
        public void onResume() {
            calls.add("resume");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode);
        }
    }

    @BindPresenter(presenter = NoDefaultConstructor.class)
    public static class BrokenPage extends StartPage {
    }

    public static class NoDefaultConstructor extends PageSwitcher<ViewHost> {
        public NoDefaultConstructor(int unused) {
        }
    }

    private static Host start(String page) {
        Intent intent = new Intent().putExtra("qihoo_account_first_page", page);
        return Robolectric.buildActivity(Host.class, intent).setup().get();
    }

    @Test
    public void webPageLoadsItsUrlAndShowsTheReportedTitle() {
        Intent intent = new Intent().putExtra("qihoo_account_first_page", "qihoo_account_web_view")
                .putExtra("url", "http://localhost/help").putExtra("title", "Help");
        AddAccountActivity host = Robolectric.buildActivity(AddAccountActivity.class, intent).setup().get();
        WebView web = host.findViewById(R.id.web_view);
        TextView title = host.findViewById(R.id.qihoo_accounts_top_title);
        assertEquals("http://localhost/help", shadowOf(web).getLastLoadedUrl());
        assertEquals("Help", title.getText().toString());

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Help centre");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost/help");
        assertEquals("Help centre", title.getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.qihoo_accounts_top_loading).getVisibility());
    }

    @Test
    public void sheetDraggedDownPastAThirdCloses() {
        AddAccountActivity sheet = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("qihoo_account_first_page", "qihoo_account_web_view")).setup().get();
        ViewGroup swipe = (ViewGroup) sheet.getContainer().getParent();
        int[] ys = {10, 30, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void pageOpenedForResultHandsItsResultBackOnBack() {
        calls.clear();
        Host host = start("start");
        Bundle web = new Bundle();
        web.putString("url", "http://localhost/terms");
        // the page's presenter is reached through the router the host gave it
        host.getJumpManager().jump("qihoo_account_web_view", web, 7);
        assertTrue(host.findViewById(R.id.web_view) != null);

        host.onBackPressed();
        assertEquals(null, host.findViewById(R.id.web_view));
        assertEquals("[create start, resume, result 7 0]", calls.toString());

        host.onBackPressed();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }

    @Test
    public void unknownFirstPageClosesAsCancelled() {
        Host host = start("qihoo_account_no_such_page");
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }

    @Test(expected = IllegalStateException.class)
    public void presenterWithoutNoArgumentConstructorFails() {
        start("broken");
    }
}
