/*
 * Builds a themed dialog on top of SlideDialog, with a title, an optional message and up to three
 * text buttons, and recolors them for day or night each time it is shown. The constructor inflates
 * the custom_dialog layout and caches its views. It routes all button clicks through one
 * View.OnClickListener, which forwards to the DialogInterface listener stored for that button.
 * Callers set the title, message and buttons first, then call show(). show() hides the title row
 * if the title is empty, then runs applyColors, which uses a caller-supplied color pair or the
 * matching g-prefixed resource color depending on isNightMode(). The first setMessage call creates
 * the message view, and later calls reuse it.
 */
package accountx;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.browser.FeatureSwitch;
import com.qihoo360.accounts.ui.a.DialogAddAccountActivity;

public class CustomDialog extends SlideDialog {
    /**
     * Each color array holds two entries: [0] is used in night mode and [1] in day mode. A null
     * array means the resource defaults from applyColors apply.
     */
    int[] button1Colors;
    int[] button3Colors;
    int[] button2Colors;
    int[] messageColors;
    /**
     * Starts false. While it stays false, onBackPressed hands the key to SlideDialog's own
     * handling instead of calling cancel().
     */
    private boolean cancelOnBack;
    private TextView button1DescView;
    private RelativeLayout button1Layout;
    protected TextView button1View;
    protected TextView button2View;
    protected TextView button3View;
    private LinearLayout buttonPanelView;
    protected FrameLayout customContainer;
    private RelativeLayout customTitleView;
    protected View rootView;
    private TextView messageView;
    private TextView titleRightTipsView;
    private TextView titleView;
    private DialogInterface.OnClickListener button1Listener;
    private DialogInterface.OnClickListener button2Listener;
    private DialogInterface.OnClickListener button3Listener;
    private DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    /**
     * Buttons 1, 2 and 3 report DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
     * BUTTON_NEUTRAL. If a button has no listener, clicking it does nothing; the dialog is not
     * dismissed.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each branch needs a matching id and a non-null listener. A view has a single id, so
            // at most one branch runs per click.
            if (view.getId() == AppResources.ViewIds.button1_layout && CustomDialog.this.button1Listener != null) {
                CustomDialog.this.button1Listener.onClick(CustomDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
            if (view.getId() == AppResources.ViewIds.button2 && CustomDialog.this.button2Listener != null) {
                CustomDialog.this.button2Listener.onClick(CustomDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
            if (view.getId() == AppResources.ViewIds.button3 && CustomDialog.this.button3Listener != null) {
                CustomDialog.this.button3Listener.onClick(CustomDialog.this, DialogInterface.BUTTON_NEUTRAL);
            }
        }
    };

    public CustomDialog(Context context) {
        // Uses the QihooDialog style as the window theme.
        this(context, AppResources.StyleIds.QihooDialog);
    }

    /**
     * The dialog resizes above the keyboard. All three buttons start GONE and become visible only
     * through their setters.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Calling super.setContentView bypasses any setContentView override a subclass might add,
        // so the standard frame is always installed before the lookups below.
        super.setContentView(AppResources.LayoutIds.custom_dialog);
        this.rootView = findViewById(AppResources.ViewIds.root);
        this.titleView = (TextView) findViewById(AppResources.ViewIds.title);
        this.customContainer = (FrameLayout) findViewById(AppResources.ViewIds.custom);
        this.titleRightTipsView = (TextView) findViewById(AppResources.ViewIds.title_right_tips);
        this.customTitleView = (RelativeLayout) findViewById(AppResources.ViewIds.custom_title_view);
        this.buttonPanelView = (LinearLayout) findViewById(AppResources.ViewIds.buttonPanel);
        this.button1View = (TextView) findViewById(AppResources.ViewIds.button1);
        this.button1DescView = (TextView) findViewById(AppResources.ViewIds.button1_desc);
        this.button1Layout = (RelativeLayout) findViewById(AppResources.ViewIds.button1_layout);
        // The click listener goes on the surrounding layout, so taps on the description text under
        // button 1 also count as button 1.
        this.button1Layout.setVisibility(View.GONE);
        this.button1Layout.setOnClickListener(this.buttonClickListener);
        this.button2View = (TextView) findViewById(AppResources.ViewIds.button2);
        this.button2View.setOnClickListener(this.buttonClickListener);
        this.button2View.setVisibility(View.GONE);
        this.button3View = (TextView) findViewById(AppResources.ViewIds.button3);
        this.button3View.setOnClickListener(this.buttonClickListener);
        this.button3View.setVisibility(View.GONE);
        // Touching outside the dialog cancels it by default. A caller can turn this off after
        // construction.
        setCanceledOnTouchOutside(true);
    }

    private boolean isLargeScreen() {
        // True for SCREENLAYOUT_SIZE_LARGE and XLARGE.
        return (getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Reapplies the day or night background and text colors. show() calls it so that a theme
     * change is picked up on every show.
     */
    public void applyColors() {
        if (this.messageView != null) {
            // The messageView null check is needed because the view exists only after setMessage.
            // For example, with messageColors set to {nightColor, dayColor}, night mode gives
            // nightColor and day mode gives dayColor; with messageColors null the color comes from
            // g1_n or g1_d.
            this.messageView.setTextColor(this.messageColors == null ? getContext().getResources().getColor(isNightMode() ? AppResources.ColorIds.g1_n : AppResources.ColorIds.g1_d) : isNightMode() ? this.messageColors[0] : this.messageColors[1]);
        }
        this.rootView.setBackgroundResource(isNightMode() ? AppResources.DrawableIds.custom_dialog_bg_night : AppResources.DrawableIds.custom_dialog_bg_day);
        this.titleView.setTextColor(getContext().getResources().getColor(isNightMode() ? AppResources.ColorIds.g1_n : AppResources.ColorIds.g1_d));
        this.titleRightTipsView.setTextColor(getContext().getResources().getColor(isNightMode() ? AppResources.ColorIds.g4_n : AppResources.ColorIds.g4_d));
        this.button1DescView.setTextColor(getContext().getResources().getColor(isNightMode() ? AppResources.ColorIds.g4_n : AppResources.ColorIds.g4_d));
        this.button1View.setTextColor(this.button1Colors == null ? getContext().getResources().getColor(isNightMode() ? AppResources.ColorIds.g14_n : AppResources.ColorIds.g14_d) : isNightMode() ? this.button1Colors[0] : this.button1Colors[1]);
        this.button2View.setTextColor(this.button2Colors == null ? getContext().getResources().getColor(isNightMode() ? AppResources.ColorIds.g3_n : AppResources.ColorIds.g3_d) : isNightMode() ? this.button2Colors[0] : this.button2Colors[1]);
        this.button3View.setTextColor(this.button3Colors == null ? getContext().getResources().getColor(isNightMode() ? AppResources.ColorIds.g3_n : AppResources.ColorIds.g3_d) : isNightMode() ? this.button3Colors[0] : this.button3Colors[1]);
    }

    public void setMessage(CharSequence message) {
        // Passes 0 for both vertical margins.
        setMessage(message, 0, 0);
    }

    /**
     * paddingTop and paddingBottom become the message view's top and bottom layout margins, in
     * pixels. They only take effect on the first call, when the view is created; later calls
     * replace just the text.
     */
    public void setMessage(CharSequence message, int paddingTop, int paddingBottom) {
        if (this.messageView == null) {
            FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Both side margins get the value of DialogAddAccountActivity.dip2px for 24.0f with
            // hostContext.
            contentLayoutParams.leftMargin = contentLayoutParams.rightMargin = DialogAddAccountActivity.dip2px(this.hostContext, 24.0f);
            contentLayoutParams.topMargin = paddingTop;
            contentLayoutParams.bottomMargin = paddingBottom;
            this.messageView = new TextView(getContext());
            this.messageView.setLayoutParams(contentLayoutParams);
            // The extra line spacing is dip2px of 8.0f, with a spacing multiplier of 1.0.
            this.messageView.setLineSpacing(DialogAddAccountActivity.dip2px(this.hostContext, 8.0f), 1.0f);
            this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            this.messageView.setGravity(Gravity.START);
            // On large and extra-large screens, hostContext is cast to Activity, so it must be an
            // Activity there or a ClassCastException is thrown.
            if (isLargeScreen()) {
                Window window = ((Activity) this.hostContext).getWindow();
                if (!FeatureSwitch.isFullScreen(window, this.hostContext)) {
                    // Unless FeatureSwitch.isFullScreen reports the host window as full screen,
                    // the message view is fixed at exactly two lines tall.
                    this.messageView.setLines(2);
                }
            }
            this.customContainer.addView(this.messageView);
        }
        this.messageView.setText(message);
    }

    public void setButton1(String label, DialogInterface.OnClickListener listener) {
        setButton1(label, null, listener);
    }

    /**
     * colorsRes is handed straight to setTextColor, so it must hold resolved ARGB values in night,
     * day order, not ids from AppResources.ColorIds.
     */
    public void setButton1(String label, int[] colorsRes, DialogInterface.OnClickListener listener) {
        // The label is parsed as HTML, so a literal < or & in it must be escaped.
        this.button1View.setText(Html.fromHtml(label));
        this.button1Layout.setVisibility(View.VISIBLE);
        this.button1Listener = listener;
        // The override is stored only when the array has exactly two entries; otherwise the g14
        // default stays. The color is applied now and again by applyColors on every show().
        if (colorsRes != null && colorsRes.length == 2) {
            this.button1Colors = colorsRes;
            this.button1View.setTextColor(isNightMode() ? colorsRes[0] : colorsRes[1]);
        }
    }

    /**
     * Only changes visibility. This class gives button 3 no label setter, so its text comes from
     * the layout.
     */
    public void setButton3Visible(boolean visible) {
        this.button3View.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Centers the text of each button and centers button 1's content inside its layout.
     */
    public void alignButtonsCenter() {
        this.button1View.setGravity(Gravity.CENTER);
        this.button1Layout.setGravity(Gravity.CENTER);
        this.button2View.setGravity(Gravity.CENTER);
        this.button3View.setGravity(Gravity.CENTER);
    }

    public void setButton2(String label, DialogInterface.OnClickListener listener) {
        this.button2View.setText(Html.fromHtml(label));
        // Setting a label always makes button 2 visible, even if setButton2Visible(false) was
        // called earlier.
        this.button2View.setVisibility(View.VISIBLE);
        this.button2Listener = listener;
    }

    public void setButton2Visible(boolean visible) {
        // Hiding button 2 keeps its label and listener, so making it visible again restores the
        // same behavior.
        this.button2View.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (this.cancelOnBack) {
            // cancel() goes through the dialog's cancel path, so any cancel listener runs before
            // the dismiss.
            cancel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // The dialog is closed through SlideDialog's dismissDialog(true), and the key event is
            // still passed on to the superclass below.
            dismissDialog(true);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(int resId) {
        // The title is written into the layout's own title view, not the window title, so show()
        // can check whether it is empty.
        this.titleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    @Override
    public void show() {
        // Hiding is one-way. A title set after an earlier show() with an empty title stays hidden,
        // because nothing sets the row back to VISIBLE.
        if (TextUtils.isEmpty(this.titleView.getText())) {
            this.customTitleView.setVisibility(View.GONE);
        }
        // Colors are applied before super.show() so the first drawn frame already uses the current
        // day or night scheme.
        applyColors();
        super.show();
    }
}
