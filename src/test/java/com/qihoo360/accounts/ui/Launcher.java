/*
 * Runs a single account page under Robolectric for manual inspection. It starts an accounts
 * server, registers the default platforms and the host's dialog and loading views, builds the
 * chosen activity, then prints its view tree and renders it to a PNG. When a click is given, it
 * also fills text fields, clicks, runs the main looper for about three seconds and reports the
 * finish state, the result, the latest toast, the next started activity and any dialog still
 * showing. The find and print helpers walk the view tree depth first.
 */
package com.qihoo360.accounts.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import accounts.server.AccountsServer;
import accountx.AccountConfig;
import accountx.AuthApiProxy;
import accountx.DialogManager;
import accountx.ErrorDialogs;
import accountx.LoadingDialogs;
import accountx.ToastManager;
import com.qihoo.browser.dialog.HostDialogView;
import com.qihoo.browser.dialog.HostLoadingView;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): does the host app's part under Robolectric (its dialog bodies are the host
 * stand-ins in stubs/com/qihoo/browser/dialog), with the accounts-server
 * stand-in running (account "demo", password "demo1234", phone 13800000000; and "weak" / "abc123", whose login
 * warns of its weak password). Opens -Dactivity (a
 * class name; the add-account sheet by default) on page -Dpage (the login page by default), with
 * -Dextras="key=value;key=value" as more string extras, prints the window's visible views and
 * texts, and saves it as target/launch-PAGE.png. Then it types
 * -Dinput="viewId=text;..." into those views, clicks the view whose id or text is -Dclick, and
 * prints the window and the activity's result again. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // The server is stopped at both return points below.
        AccountsServer server = AccountsServer.start(AccountConfig.clientFrom, "launcher_sign_key");
        server.addAccount("demo", "demo1234").mobile = "13800000000";
        server.addAccount("weak", "abc123");
        AuthApiProxy.getInstance().registerDefaultPlatforms(RuntimeEnvironment.getApplication());
        // The dialog, toast and loading classes are set before the activity is built, because its
        // pages show these views.
        ErrorDialogs.getInstance().setDialogClass(HostDialogView.class);
        ToastManager.getInstance().setDialogClass(HostDialogView.class);
        DialogManager.getInstance().setDialogClass(HostDialogView.class);
        LoadingDialogs.getInstance().setLoadingViewClass(HostLoadingView.class);
        String page = System.getProperty("page", "qihoo_account_login_view");
        String activity = System.getProperty("activity", "com.qihoo360.accounts.ui.a.AddAccountActivity");
        Intent intent = new Intent().putExtra("qihoo_account_first_page", page);
        // Each pair is split at its first '=', so a value may contain '='; for example "a=b=c"
        // gives key "a" and value "b=c". Pieces with no '=', such as the empty default, are
        // skipped.
        for (String pair : System.getProperty("extras", "").split(";")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activity);
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // window is laid out before it is printed.
        Activity shown = Robolectric.buildActivity(cls, intent).setup().get();
        View root = shown.getWindow().getDecorView();
        System.out.println(cls.getSimpleName() + " on " + page + (shown.isFinishing() ? " (finishing)" : ""));
        print(root, "  ");

        // Math.max(1, …) keeps the bitmap at least 1x1, because createBitmap rejects a width or
        // height of zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; by default the file is
        // target/launch-qihoo_account_login_view.png.
        File png = new File("target/launch-" + page + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + png.getPath());

        String click = System.getProperty("click");
        // Without a click the run ends after the first dump.
        if (click == null) {
            server.stop();
            return;
        }
        for (String pair : System.getProperty("input", "").split(";")) {
            if (pair.contains("=")) {
                // Looks the name up among the app's id resources; the view it finds must exist and
                // be a TextView.
                int id = shown.getResources().getIdentifier(pair.substring(0, pair.indexOf('=')), "id", shown.getPackageName());
                ((TextView) root.findViewById(id)).setText(pair.substring(pair.indexOf('=') + 1));
            }
        }
        // The click value must match a view's id name or text; find returns the first match in
        // depth-first order.
        find(root, click).performClick();
        // server replies come back on the main looper; the sheet's exit animation runs on its clock
        for (int i = 0; i < 300; i++) {
            // 300 steps of 10 ms give about 3 s of both real and looper time; the real sleep lets
            // replies from other threads arrive before the looper moves on.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Intent result = shadowOf(shown).getResultIntent();
        // The result code and extras are printed only when the activity is finishing.
        System.out.println("after clicking " + click + (shown.isFinishing() ? " (finishing, result "
                + shadowOf(shown).getResultCode() + " " + (result == null ? null : result.getExtras()) + ")" : ""));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // peek leaves the intent in the queue; it shows which activity, and which first page, the
        // click asked to open.
        Intent started = shadowOf(shown).peekNextStartedActivity();
        if (started != null) {
            System.out.println("started " + started.getComponent().getShortClassName() + " on "
                    + started.getStringExtra("qihoo_account_first_page"));
        }
        print(shown.getWindow().getDecorView(), "  ");
        // Only the most recent dialog is printed, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        server.stop();
    }

    private static View find(View view, String idOrText) {
        // Only ids whose top byte is 0x7f are looked up by name; View.NO_ID (-1) shifts to 0xff
        // and is skipped, so getResourceEntryName is never called for it. A TextView whose text
        // equals the value also matches.
        if ((view.getId() >>> 24) == 0x7f && view.getResources().getResourceEntryName(view.getId()).equals(idOrText)
                || view instanceof TextView && ((TextView) view).getText().toString().equals(idOrText)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        // A view that is not visible is left out together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints #name only for ids in the 0x7f top-byte range, then the text in quotes for a
        // TextView and the laid-out size; each level of children is indented two more spaces.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + " [" + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
