package accountx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ToastManager.getInstance().setToastInterceptor(null);
    }

    @Test
    public void toastShowsTheTextOfTheErrorCode() {
        ToastManager.getInstance().show(context, ErrorMessages.getErrorMessage(context, 10001, 20100, null));
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorMessageRules() {
        assertEquals("server says no", ErrorMessages.getErrorMessage(context, 10000, 5, "server says no"));
        assertEquals("[10000, 5]Request failed, please try again later", ErrorMessages.getErrorMessage(context, 10000, 5, ""));
        assertEquals("[10002, 99]Request failed, please try again later", ErrorMessages.getErrorMessage(context, 10002, 99, null));
        assertNull(ErrorMessages.getErrorMessage(context, 10003, 1, null));
        assertTrue(ErrorMessages.isNetworkError(20107));
        assertFalse(ErrorMessages.isNetworkError(20105));
    }

    @Test
    public void interceptorTakesTheMessageInsteadOfTheToast() {
        final StringBuilder taken = new StringBuilder();
        ToastManager.getInstance().setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Context c, CharSequence msg) {
                taken.append(msg);
                return true;
            }
        });
        ToastManager.getInstance().show(context, "hello");
        assertEquals("hello", taken.toString());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void withNotificationsOffAnActivityGetsTheErrorDialog() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastManager.getInstance().setDialogClass(TextDialogView.class);
        final boolean[] done = {false};
        ToastManager.getInstance().show(activity, "bad input", () -> done[0] = true);
        TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.text1);
        assertEquals("bad input|OK", shown.getText().toString());
        shown.performClick();
        assertTrue(done[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void assetStringsFollowTheLocale() {
        int confirm = com.qihoo360.accounts.ui.R.string.qihoo_accounts_dialog_error_btn_confirm;
        AssetsReader.init(context);
        try {
            Locale.setDefault(Locale.CHINA);
            AssetsReader.getInstance().notifyLanguageChanged();
            assertEquals("\u786e\u5b9a", ResourceUtils.getString(context, confirm));
        } finally {
            Locale.setDefault(Locale.US);
            AssetsReader.getInstance().notifyLanguageChanged();
        }
        assertEquals("OK", ResourceUtils.getString(context, confirm));
    }

    /** A dialog body that shows the message and the button label; a click picks item 0. */
    public static class TextDialogView implements DialogView {
        private TextView text;

        @Override
        public View createView(LayoutInflater inflater) {
            text = new TextView(inflater.getContext());
            text.setId(android.R.id.text1);
            return text;
        }

        @Override
        public void show(final SelectListener listener, String title, CharSequence message, String... items) {
            text.setText(message + "|" + items[0]);
            text.setOnClickListener(v -> listener.onSelected(0));
        }
    }
}
