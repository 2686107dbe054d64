/*
 * Checks the toast, error-message and dialog helpers under Robolectric against a plain activity.
 * The singletons take pluggable view classes, and TextDialogView fills each role, flattening
 * title, message and button labels into one text view and choosing the last button on click, so a
 * test reads a whole dialog as one string and answers it with one click. Fake looper time drives
 * the loading timeout and the slide dialog's closing animation.
 */
package accountx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Dialogs need this activity's window, while toasts only need the application context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // ToastManager is a singleton, so an interceptor left set would swallow later tests'
        // toasts.
        ToastManager.getInstance().setToastInterceptor(null);
    }

    @Test
    public void toastShowsTheTextOfTheErrorCode() {
        ToastManager.getInstance().show(context, ErrorMessages.getErrorMessage(context, 10001, 20100, null));
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorMessageRules() {
        // Expected rules: a non-empty server message comes back as is; an empty or null one gives
        // the generic failure text prefixed with both codes in brackets, e.g. [10000, 5]; 10003
        // with code 1 gives null.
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
                // Returning true marks the message as taken, so no toast is shown, as the zero
                // count below checks.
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
        // With notifications off the manager is expected to show the message in a dialog built
        // from the class set here, and to run the callback when its button is chosen.
        shadowOf(nm).setNotificationsEnabled(false);
        ToastManager.getInstance().setDialogClass(TextDialogView.class);
        final boolean[] done = {false};
        ToastManager.getInstance().show(activity, "bad input", () -> done[0] = true);
        TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.text1);
        // The title part is empty and OK is the only button; the click selects it, runs the
        // callback and dismisses the dialog.
        assertEquals("|bad input|OK", shown.getText().toString());
        shown.performClick();
        assertTrue(done[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void assetStringsFollowTheLocaleAndStylesSetTheBackground() {
        int confirm = com.qihoo360.accounts.ui.R.string.qihoo_accounts_dialog_error_btn_confirm;
        AssetsReader.init(context);
        try {
            // The reader is told after each locale change; the finally block restores US and tells
            // it again, so the English OK below and later tests do not see the Chinese string.
            Locale.setDefault(Locale.CHINA);
            AssetsReader.getInstance().notifyLanguageChanged();
            assertEquals("\u786e\u5b9a", ResourceUtils.getString(context, confirm));
        } finally {
            Locale.setDefault(Locale.US);
            AssetsReader.getInstance().notifyLanguageChanged();
        }
        assertEquals("OK", ResourceUtils.getString(context, confirm));

        View page = new View(context);
        // The named style is expected to set a solid white ColorDrawable.
        ResourceUtils.applyBackground(context, page, "qihoo_account_view_bg");
        assertEquals(0xFFFFFFFF, ((ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void errorDialogTitlesTheErrorAndReportsTheButton() {
        ErrorDialogs.getInstance().setDialogClass(TextDialogView.class);
        final int[] pressed = {0};
        // Type 1 with 10001 and 20103 gives a Reminder title, the timeout text and Cancel and OK;
        // the click picks the last button, which the listener gets as the OK view id.
        ErrorDialogs.getInstance().showErrorDialogWithMessage(activity, (dialog, id) -> pressed[0] = id,
                1, 10001, 20103, null);
        TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.text1);
        assertEquals("Reminder|Connection timed out|Cancel,OK", shown.getText().toString());
        shown.performClick();
        assertEquals(com.qihoo360.accounts.ui.R.id.qihoo_accounts_dialog_ok, pressed[0]);

        // Type 6 with an empty message gives the activation prompt, its text carrying the
        // bracketed codes.
        ErrorDialogs.getInstance().showErrorDialogWithMessage(activity, (dialog, id) -> { }, 6, 10000, 20109, "");
        shown = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.text1);
        assertEquals("Activate your account|[10000, 20109]The account is not activated yet|Not now,Activate and sign in",
                shown.getText().toString());
    }

    @Test
    public void dialogManagerHandsTheChoiceToItsListener() {
        // With no dialog class set yet, showDialog returns null.
        assertNull(DialogManager.getInstance().showDialog(activity, "no content class", (d, which) -> { }, "OK"));
        DialogManager.getInstance().setDialogClass(TextDialogView.class);
        final int[] chosen = {-1};
        Dialog dialog = DialogManager.getInstance().showDialogWithTitle(activity, "Switch", "Use this account?",
                (d, which) -> chosen[0] = which, "No", "Yes");
        TextView shown = (TextView) dialog.findViewById(android.R.id.text1);
        assertEquals("Switch|Use this account?|No,Yes", shown.getText().toString());
        shown.performClick();
        // The click picks the last of the two buttons, so the listener gets index 1.
        assertEquals(1, chosen[0]);
    }

    @Test
    public void loadingDialogShowsItsStateAndTimesOut() {
        LoadingDialogs.getInstance().setLoadingViewClass(TextDialogView.class);
        final boolean[] timedOut = {false};
        // Type 4 shows the sending-again text; within three seconds of fake time the dialog is
        // dismissed and the timeout listener called.
        TimeoutDialog dialog = LoadingDialogs.getInstance().showLoadingDialog(activity, 4, d -> timedOut[0] = true);
        assertEquals("Sending again\u2026", ((TextView) dialog.findViewById(android.R.id.text1)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        assertTrue(timedOut[0]);

        timedOut[0] = false;
        dialog = LoadingDialogs.getInstance().showLoadingDialog(activity, 12, d -> timedOut[0] = true);
        assertEquals("Signing out\u2026", ((TextView) dialog.findViewById(android.R.id.text1)).getText().toString());
        // 31 seconds pass after dismissSafely without the listener running, so dismissing is
        // expected to cancel the pending timeout.
        DialogUtils.dismissSafely(dialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(dialog.isShowing());
        assertFalse(timedOut[0]);
    }

    @Test
    public void slideDialogSlidesInOnceAndClosesAfterItsAnimation() {
        SlideDialog first = new SlideDialog(activity, com.qihoo360.accounts.ui.R.style.QihooDialog);
        first.setContentView(new TextView(activity));
        // Only one dialog per key is shown: a second one with the same key is refused while the
        // first is up.
        assertTrue(first.showWithKey("switch"));
        assertFalse(new SlideDialog(activity, com.qihoo360.accounts.ui.R.style.QihooDialog).showWithKey("switch"));
        assertTrue(first.isShowing());
        // dismiss starts the slide-out, so the dialog stays showing until a second of fake time
        // has run the animation; only then is the key free again.
        first.dismiss();
        assertTrue(first.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(first.isShowing());
        assertTrue(new SlideDialog(activity, com.qihoo360.accounts.ui.R.style.QihooDialog).showWithKey("switch"));
    }

    @Test
    public void slideDialogShownAgainWhileSlidingOutStays() {
        SlideDialog dialog = new SlideDialog(activity, com.qihoo360.accounts.ui.R.style.QihooDialog);
        dialog.setContentView(new TextView(activity));
        dialog.show();
        dialog.dismiss();
        // Showing again during the slide-out is expected to cancel the pending close, so the
        // dialog is still up after the animation time.
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void slideDialogThatFailsToShowFreesItsKey() {
        new SlideDialog(activity, com.qihoo360.accounts.ui.R.style.QihooDialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                // Throwing from onCreate makes the show fail; the next showWithKey with the same
                // key must still succeed, so the failed show must not keep the key.
                throw new WindowManager.BadTokenException("the host window is gone");
            }
        }.showWithKey("gone");
        assertTrue(new SlideDialog(activity, com.qihoo360.accounts.ui.R.style.QihooDialog).showWithKey("gone"));
    }

    @Test
    public void customDialogShowsItsButtonsAndReportsTheOneClicked() {
        CustomDialog dialog = new CustomDialog(activity);
        final int[] clicked = {0};
        dialog.setMessage("Sign out of this account?");
        dialog.setButton1("Sign out", (d, which) -> clicked[0] = which);
        dialog.setButton2("Cancel", (d, which) -> clicked[0] = which);
        dialog.show();
        // With no title and no third button set, those views are gone; button2 reports -2 and a
        // click on button1's layout reports -1, the values of DialogInterface.BUTTON_NEGATIVE and
        // BUTTON_POSITIVE.
        assertEquals(View.GONE, dialog.findViewById(AppResources.ViewIds.custom_title_view).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(AppResources.ViewIds.button3).getVisibility());
        dialog.findViewById(AppResources.ViewIds.button2).performClick();
        assertEquals(-2, clicked[0]);
        dialog.findViewById(AppResources.ViewIds.button1_layout).performClick();
        assertEquals(-1, clicked[0]);
        assertEquals(activity.getColor(AppResources.ColorIds.g14_d),
                ((TextView) dialog.findViewById(AppResources.ViewIds.button1)).getCurrentTextColor());
    }

    /**
     * A dialog, content or loading body: one text view showing title, message and button labels;
     * a click picks the last button.
     */
    public static class TextDialogView implements DialogView, DialogContent, ViewProvider {
        private TextView text;
        /**
         * Holds what setTitle gave until the content form of show uses it.
         */
        private CharSequence title;

        @Override
        public View createView(LayoutInflater inflater) {
            text = new TextView(inflater.getContext());
            text.setId(android.R.id.text1);
            return text;
        }

        @Override
        public void show(final SelectListener listener, String title, CharSequence message, String... items) {
            // Parts are joined with bars and the items with commas, e.g. Switch|Use this
            // account?|No,Yes; every click selects the last item's index.
            text.setText(title + "|" + message + "|" + String.join(",", items));
            text.setOnClickListener(v -> listener.onSelected(items.length - 1));
        }

        @Override
        public void setTitle(CharSequence title) {
            this.title = title;
        }

        @Override
        public void show(final ItemClickListener listener, CharSequence message, String... actions) {
            // The content form has no title argument, so it reuses the stored one; String.valueOf
            // turns an unset title into the text null.
            show(listener::onClick, String.valueOf(title), message, actions);
        }

        @Override
        public TextView getTitleView() {
            return text;
        }

        @Override
        public int getDialogWidth(Context context) {
            return 300;
        }
    }
}
