/*
 * Checks page hosting end to end under Robolectric, using Host, a test activity whose initAllPages
 * registers three page names. StartPage and StartPresenter log lifecycle and result callbacks into
 * the shared static calls list. The result test clears that list first so entries from earlier
 * tests don't leak in. BrokenPage reuses StartPage's view but binds a presenter with no
 * no-argument constructor, so starting on it must throw. The web test uses open and host from
 * PageTestSupport, while the other two build their own Host through start.
 */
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.qihoo360.accounts.ui.PageTestSupport;
import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.v.WebViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The web page in the add-account sheet; and the page host: in-activity jumps with results,
 * back, and its error paths (on a host of test pages).
 */
public class PageHostTest extends PageTestSupport {

    public static class Host extends BaseAddAccountActivity {
        @Override
        public void initAllPages() {
            addPage("start", StartPage.class);
            addPage("qihoo_account_web_view", WebViewFragment.class);
            addPage("broken", BrokenPage.class);
        }
    }

    /**
     * Static so presenter instances created by the host can reach it; it lives across tests, so
     * any test that reads it must clear it first.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * The annotation names the presenter class the host instantiates for this page; StartPresenter
     * records what it receives.
     */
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
            // Logs the value under qihoo_account_first_page from the creation arguments; starting
            // on "start" logs "create start", as the expected list in the result test shows.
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

    /**
     * BrokenPage inherits StartPage's view and only changes the binding, so presenter creation is
     * the one thing that can make it fail.
     */
    @BindPresenter(presenter = NoDefaultConstructor.class)
    public static class BrokenPage extends StartPage {
    }

    public static class NoDefaultConstructor extends PageSwitcher<ViewHost> {
        public NoDefaultConstructor(int unused) {
        }
    }

    /**
     * Builds and runs Host through setup, with the intent from page naming which registered page
     * is shown first.
     */
    private static Host start(String page) {
        return Robolectric.buildActivity(Host.class, page(page)).setup().get();
    }

    @Test
    public void webPageLoadsItsUrlAndShowsTheReportedTitle() {
        open(page("qihoo_account_web_view").putExtra("url", "http://localhost/help").putExtra("title", "Help"));
        WebView web = host.findViewById(R.id.web_view);
        TextView title = host.findViewById(R.id.qihoo_accounts_top_title);
        assertEquals("http://localhost/help", shadowOf(web).getLastLoadedUrl());
        assertEquals("Help", title.getText().toString());

        // Fires the title and page-finished callbacks the page installed on the WebView, as a real
        // load would; the title should then follow the reported one and the loading indicator be
        // gone.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Help centre");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost/help");
        assertEquals("Help centre", title.getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.qihoo_accounts_top_loading).getVisibility());
    }

    @Test
    public void pageOpenedForResultHandsItsResultBackOnBack() {
        calls.clear();
        Host pages = start("start");
        Bundle web = new Bundle();
        web.putString("url", "http://localhost/terms");
        // the page's presenter is reached through the router the host gave it
        pages.getJumpManager().jump("qihoo_account_web_view", web, 7);
        assertTrue(pages.findViewById(R.id.web_view) != null);

        // The first back closes only the web page: its view leaves the hierarchy and the start
        // page gets result 7 with resultCode 0, which is Activity.RESULT_CANCELED since nothing
        // set a result.
        pages.onBackPressed();
        assertEquals(null, pages.findViewById(R.id.web_view));
        assertEquals("[create start, resume, result 7 0]", calls.toString());

        // With only the start page left, a second back finishes the activity itself with
        // RESULT_CANCELED.
        pages.onBackPressed();
        assertTrue(pages.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pages).getResultCode());
    }

    /**
     * The presenter that can't be built without arguments must surface as IllegalStateException
     * out of activity setup.
     */
    @Test(expected = IllegalStateException.class)
    public void presenterWithoutNoArgumentConstructorFails() {
        start("broken");
    }
}
