/*
 * Drives TokenRefreshPresenter through its password notices and the change-password round trip.
 * The error dialog class is swapped for ChoiceDialogView, a TextView whose click reports a preset
 * choice, and the presenter's callback records each call in events. answerNotice builds a token
 * from a server account, hands it in, captures the notice text and clicks the chosen answer;
 * onActivityResult then plays back what the change-password page returns. The tests fix the order
 * of loading, jump, success and error events for leaked, weak and limited accounts.
 */
package accountx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.ui.PageTestSupport;
import com.qihoo360.accounts.ui.base.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import accounts.server.AccountsServer;

public class TokenRefreshPresenterTest extends PageTestSupport {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private TokenRefreshPresenter presenter;

    /** A dialog body showing the message; a click picks the button named by choice. */
    public static class ChoiceDialogView implements DialogView {
        /**
         * Static because the dialog is created from its class, not by the test, so the test
         * reaches it only through these fields; each new dialog overwrites shown.
         */
        static int choice;
        static TextView shown;

        public View createView(LayoutInflater inflater) {
            shown = new TextView(inflater.getContext());
            return shown;
        }

        public void show(final SelectListener listener, String title, CharSequence message, String... items) {
            shown.setText(message);
            // The choice is read at click time, so setting it after show but before the click
            // takes effect.
            shown.setOnClickListener(v -> listener.onSelected(choice));
        }
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorDialogs.getInstance().setDialogClass(ChoiceDialogView.class);
        presenter = new TokenRefreshPresenter(activity, new TokenRefreshPresenter.Callback() {
            public void onError(int type, int code, String msg, JSONObject ext) {
                events.add("error " + type + "/" + code);
            }

            public void onShowLoading() {
                events.add("show");
            }

            public void hideLoading() {
                events.add("hide");
            }

            public void onSuccess(UserTokenInfo info) {
                events.add("success " + info.q + (info.isLeakPwd ? " leaked" : ""));
            }

            public void onLeakWarning(UserTokenInfo info) {
                events.add("leak warning");
            }

            public void jump(Bundle bundle, int requestCode) {
                events.add("jump " + bundle.getString("Q"));
            }
        });
    }

    /** Hands the account's login token to the presenter and answers its notice; gives the notice text. */
    private String answerNotice(AccountsServer.Account account, int choice) throws Exception {
        UserTokenInfo token = new UserTokenInfo();
        // The token takes the account's JSON plus its current Q and T, so leak and limit flags set
        // on the account reach the presenter.
        token.from(account.toJson(), account.q, account.t);
        presenter.onTokenReceived(token);
        String message = ChoiceDialogView.shown.getText().toString();
        ChoiceDialogView.choice = choice;
        ChoiceDialogView.shown.performClick();
        return message;
    }

    @Test
    public void leakedPasswordWarnsAndRefreshesTheTokenAfterThePasswordChange() throws Exception {
        AccountsServer.Account me = server.addAccount("me", "s3cret-enough");
        me.leakPwd = true;
        String oldQ = me.q;
        // Choice 1 on the leak notice gives show and then a jump carrying the old Q, the
        // change-password page.
        assertEquals(ResourceUtils.getString(activity, R.string.qihoo_accounts_leak_pwd), answerNotice(me, 1));
        // the change-password page: the server gives new tokens, the page hands them back
        me.leakPwd = false;
        // Fresh server tokens make the Q and T handed back valid for the refresh; await covers the
        // background refresh until the fourth event arrives.
        server.newTokens(me);
        presenter.onActivityResult(1, 1, new Intent().putExtra("Q", me.q).putExtra("T", me.t));
        await(() -> events.size() >= 4);
        assertEquals("[show, jump " + oldQ + ", show, success " + me.q + "]", events.toString());
    }

    @Test
    public void aPasswordPageResultWithoutNewTokensTakesTheLoadingDown() throws Exception {
        AccountsServer.Account weak = server.addAccount("weak", "12345678");
        answerNotice(weak, 1);
        // An intent without Q or T makes the presenter show and then hide loading, with no refresh
        // and no success.
        presenter.onActivityResult(1, 1, new Intent());
        assertEquals("[show, jump " + weak.q + ", show, hide]", events.toString());
    }

    @Test
    public void noticeChoicesAndRefreshErrors() throws Exception {
        AccountsServer.Account weak = server.addAccount("weak", "12345678");
        // Choice 0 on the weak notice continues the login: show, hide, then success with the
        // account's Q; on the limited leak notice choice 0 only adds show and the leak warning.
        assertEquals(ResourceUtils.getString(activity, R.string.qihoo_accounts_weak_pwd), answerNotice(weak, 0));
        AccountsServer.Account limited = server.addAccount("limited", "s3cret-enough");
        limited.leakPwd = true;
        limited.limitWhenLeak = true;
        assertEquals(ResourceUtils.getString(activity, R.string.qihoo_accounts_leak_pwd_limit), answerNotice(limited, 0));
        // Stale tokens make the refresh fail: show and hide, then error type 10000 with code 5010.
        presenter.onActivityResult(1, 1, new Intent().putExtra("Q", "stale").putExtra("T", "stale"));
        await(() -> events.size() >= 8);
        assertEquals("[show, hide, success " + weak.q + ", show, leak warning, show, hide, error 10000/5010]",
                events.toString());
    }
}
