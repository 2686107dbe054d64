/*
 * A Dialog pinned to the bottom of the window, whose content sits in a vertical LinearLayout that
 * slides up on show and down on dismiss. show() opens the window and then starts a translation
 * animation. dismiss() starts the reverse animation, and only the end of that animation closes the
 * window, unless the host Activity is finishing, in which case it closes at once. A layout-change
 * listener, added in onStart and removed on direct dismissal, keeps the window full width in
 * portrait and at a fixed width otherwise.
 */
package accountx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qihoo.browser.DeviceConfig;
import com.qihoo.browser.FeatureSwitch;
import com.qihoo.browser.WindowHelper;
import com.qihoo360.accounts.ui.R;

import java.util.HashSet;

/**
 * Description: 一个用于从底部弹起的简单Dialog
 *
 */
public class SlideDialog extends Dialog implements View.OnLayoutChangeListener {
    /**
     * Keys of dialogs shown through showWithKey, shared by every instance. A key is added before
     * show() and removed in onDetachedFromWindow (or at once if show() throws), so a second
     * showWithKey with the same key is refused until the first dialog leaves the window.
     */
    private static HashSet<String> shownKeys = new HashSet<>();
    /**
     * Set after a successful showWithKey and cleared by any instance's dismiss().
     * dismissDialog(true) does not clear it.
     */
    public static Dialog currentDialog;

    /**
     * Pixels read from dialog_content_margin, applied to the content in onCreate.
     */
    private int bottomMargin;
    private LinearLayout contentLayout;
    /**
     * At most one of the two animators is non-null once animateTo returns, because starting either
     * one cancels and clears the other.
     */
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;
    /**
     * Captured once in setupLayout from HostDelegate. isNightMode returns this cached value rather
     * than asking the theme again.
     */
    private boolean nightMode = false;
    private String tag;
    protected Context hostContext;

    public SlideDialog(Context context, int themeResId) {
        super(context, themeResId);
        hostContext = context;
        setupLayout(context);
    }

    /**
     * Closes the window without animation, swallowing any Throwable from Dialog.dismiss. It also
     * removes the layout listener added in onStart.
     */
    private void dismissDirectly() {
        try {
            super.dismiss();
        } catch (Throwable throwable) {
        }
        if (getContentView() != null) {
            getContentView().removeOnLayoutChangeListener(this);
        }
    }

    /**
     * requestWindowFeature must run before super.setContentView installs the decor. The
     * LinearLayout becomes the root content, so the overridden setContentView methods swap only
     * its children.
     */
    private void setupLayout(Context context) {
        nightMode = HostDelegate.getInstance().isNightMode();
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowHelper.applyStyle(getWindow());
        updateBackground();
        // Pads the decor view on the left, top and right; the bottom gap comes from bottomMargin
        // instead.
        setDecorPadding(hostContext.getResources()
                .getDimensionPixelOffset(R.dimen.dialog_content_margin));
        super.setContentView(contentLayout);
        bottomMargin = hostContext.getResources()
                .getDimensionPixelOffset(R.dimen.dialog_content_margin);
    }

    /**
     * Drives the content's translationY as a fraction of its height, where 1 is fully below its
     * resting place and 0 is in place. A request for the direction already running is ignored. A
     * request for the other direction cancels the running animation first.
     */
    private void animateTo(boolean shown) {
        final View view = getContentView();
        if (view == null) {
            return;
        }
        // Before the first layout the height is 0, so measure(0, 0), which is UNSPECIFIED in both
        // directions, gives getMeasuredHeight a value for the show animation.
        if (view.getHeight() == 0) {
            view.measure(0, 0);
        }

        if (shown && showAnimator != null) {
            return;
        }

        if (!shown && hideAnimator != null) {
            return;
        }
        ValueAnimator animator;

        if (shown) {
            if (hideAnimator != null) {
                hideAnimator.cancel();
                hideAnimator = null;
            }
            // Runs from 1 to 0. With a measured height of 400 px, an animated value of 0.25 puts
            // the view 100 px below its resting place.
            showAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            showAnimator.setDuration(getShowDuration());
            showAnimator.setInterpolator(createInterpolator());
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (Float) animation.getAnimatedValue();
                    view.setTranslationY(view.getMeasuredHeight() * val);
                    if (showUpdateListener != null) {
                        showUpdateListener.onAnimationUpdate(animation);
                    }
                }
            });
            showAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (showListener != null) {
                        showListener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the field lets a later animateTo(true) start a new show animation.
                    showAnimator = null;
                    if (showListener != null) {
                        showListener.onAnimationEnd(animation);
                    }
                }

                @Override
                @TargetApi(Build.VERSION_CODES.KITKAT)
                public void onAnimationPause(Animator animation) {
                    if (showListener != null) {
                        showListener.onAnimationPause(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (showListener != null) {
                        showListener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (showListener != null) {
                        showListener.onAnimationStart(animation);
                    }
                }
            });
            animator = showAnimator;
        } else {
            if (showAnimator != null) {
                showAnimator.cancel();
                showAnimator = null;
            }
            // The hide starts from wherever a cancelled show left the view. With height 400 and
            // translationY 100, it runs from 0.25 to 1 instead of jumping. A zero height starts at
            // 1.
            float startPos = view.getHeight() == 0
                    ? 1.0f : view.getTranslationY() / view.getHeight();
            hideAnimator = ValueAnimator.ofFloat(startPos, 1.0f);
            hideAnimator.setDuration(getHideDuration());
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (Float) animation.getAnimatedValue();
                    view.setTranslationY(view.getHeight() * val);
                    if (hideUpdateListener != null) {
                        hideUpdateListener.onAnimationUpdate(animation);
                    }
                }
            });

            hideAnimator.addListener(new AnimatorListenerAdapter() {
                // Set when show() cancels this hide. Animator still delivers onAnimationEnd after
                // a cancel, and this flag makes that callback skip the dismissal.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                    if (hideListener != null) {
                        hideListener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The dialog is really dismissed only when the hide animation ends, and
                    // hideListener is told afterwards. A hide cancelled by show() leaves it open.
                    hideAnimator = null;
                    if (!cancelled) {
                        dismissDirectly();
                    }
                    if (hideListener != null) {
                        hideListener.onAnimationEnd(animation);
                    }
                }

                @Override
                @TargetApi(Build.VERSION_CODES.KITKAT)
                public void onAnimationPause(Animator animation) {
                    if (hideListener != null) {
                        hideListener.onAnimationPause(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (hideListener != null) {
                        hideListener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (hideListener != null) {
                        hideListener.onAnimationStart(animation);
                    }
                }
            });
            animator = hideAnimator;
        }

        animator.start();
    }

    /**
     * Ignores null and empty keys; the contains check only avoids a needless remove.
     */
    private void removeKey(String key) {
        if (!TextUtils.isEmpty(key) && shownKeys.contains(key)) {
            shownKeys.remove(key);
        }
    }

    protected void setDecorPadding(int padding) {
        getWindow().getDecorView().setPadding(padding, padding, padding, 0);
    }

    /**
     * Returns false only when the key is already recorded, and true otherwise, even if show()
     * throws.
     */
    public boolean showWithKey(String key) {
        tag = key;
        if (shownKeys.contains(tag)) {
            return false;
        } else {
            try {
                shownKeys.add(tag);
                show();
                // Reached only if show returned without throwing.
                currentDialog = this;
            } catch (Exception e) {
                e.printStackTrace();
                removeKey(tag);
            }
        }
        return true;
    }

    protected void updateBackground() {
        if (contentLayout == null) {
            return;
        }
        if (isNightMode()) {
            contentLayout.setBackgroundResource(R.drawable.custom_dialog_bg_night);
        } else {
            contentLayout.setBackgroundResource(R.drawable.custom_dialog_bg_day);
        }
    }

    /**
     * With now set to true, the dialog closes at once without clearing currentDialog. With false,
     * it goes through dismiss() and its hide animation.
     */
    public void dismissDialog(boolean now) {
        if (now) {
            dismissDirectly();
        } else {
            dismiss();
        }
    }

    protected boolean isNightMode() {
        return nightMode;
    }

    @Override
    public void dismiss() {
        // A finishing Activity gets no animation. currentDialog is cleared at once, even though
        // the window stays open until the hide animation ends.
        if (hostContext instanceof Activity && ((Activity) hostContext).isFinishing()) {
            dismissDirectly();
        } else {
            animateTo(false);
        }
        currentDialog = null;
    }

    protected void applyBottomMargin() {
        if (contentLayout == null) {
            return;
        }
        // The cast expects the parent installed by super.setContentView to supply
        // FrameLayout.LayoutParams. The method runs from onCreate, after the layout is attached.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout
                .getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        contentLayout.setLayoutParams(layoutParams);
    }

    protected View getContentView() {
        return contentLayout;
    }

    protected TimeInterpolator createInterpolator() {
        return new DecelerateInterpolator();
    }

    protected int getShowDuration() {
        return 190;
    }

    protected int getHideDuration() {
        return 120;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The lighter 0.25 dim applies only when all three checks pass; otherwise the dim is 0.3.
        if (DeviceConfig.isSupported() && Build.VERSION.SDK_INT > Build.VERSION_CODES.O && FeatureSwitch.isEnabled(hostContext)) {
            lp.dimAmount = 0.25F;
        } else {
            lp.dimAmount = 0.3F;
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A touch outside calls cancel, which calls dismiss and so runs the animated hide.
        setCanceledOnTouchOutside(true);
        applyBottomMargin();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeKey(tag);
    }

    /**
     * Reapplies the window size on every layout change of the content. After a rotation the width
     * switches between full width in portrait and dialog_content_horizontal_width otherwise.
     * setAttributes runs only when a value differs, so an unchanged layout does not update the
     * window again.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final Window win = getWindow();
        WindowManager.LayoutParams winAttr = win.getAttributes();

        int targetWidth;
        if (getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            targetWidth = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            targetWidth = this.hostContext.getResources()
                    .getDimensionPixelOffset(R.dimen.dialog_content_horizontal_width);
        }
        boolean needSet = false;
        if (winAttr.width != targetWidth) {
            needSet = true;
            winAttr.width = targetWidth;
        }
        if (winAttr.height != WindowManager.LayoutParams.WRAP_CONTENT) {
            needSet = true;
            winAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (needSet) {
            win.setAttributes(winAttr);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This listener is removed in dismissDirectly. A dismiss() call reaches that removal when
        // the hide animation ends uncancelled.
        getContentView().addOnLayoutChangeListener(this);
    }

    /**
     * The setContentView overrides replace the children of contentLayout rather than the window
     * content, so the slide container, background and margin stay in place.
     */
    @Override
    public void setContentView(int layoutResID) {
        contentLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(layoutResID, contentLayout);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
    }

    @Override
    public void show() {
        // The window must be showing before animateTo starts the slide from fully below.
        super.show();
        animateTo(true);
    }

    /**
     * Optional hooks that receive the show animation's updates and lifecycle events after the
     * dialog's own handling. They are null when unused.
     */
    ValueAnimator.AnimatorUpdateListener showUpdateListener;
    AnimatorListenerAdapter showListener;

    /**
     * The same hooks for the hide animation.
     */
    ValueAnimator.AnimatorUpdateListener hideUpdateListener;
    AnimatorListenerAdapter hideListener;
}
