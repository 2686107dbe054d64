/*
 * onInterceptTouchEvent follows each gesture from its down event and takes it over once the finger
 * has moved down more than the touch slop. onTouchEvent then moves the first child down by the
 * drag distance and reports that distance as fractions. On release or cancel, a drag past a third
 * of the height animates the child off and finishes the host activity. A shorter drag animates it
 * back.
 */
package com.qihoo360.accounts.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets the user drag its content down to close the activity: released past a third of its height
 * the content slides away and the activity finishes, otherwise it springs back. Off until
 * enableSwipeBack.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface OnSwipeBackListener {
        /**
         * fractionTouch: the drag against this layout's height; fractionScreen: against the screen's.
         */
        void onViewPositionChanged(float fractionTouch, float fractionScreen);
    }

    private OnSwipeBackListener mListener;
    private boolean mEnabled;
    private final int mTouchSlop;
    /**
     * Raw screen Y of the gesture's down event. Both handlers measure the drag from it.
     */
    private float mDownY;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        super(context);
        // The slop comes from the platform configuration, so small downward jitter doesn't start a
        // drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        mListener = listener;
    }

    public void enableSwipeBack() {
        mEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getRawY();
            mDragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getRawY() - mDownY > mTouchSlop) {
            mDragging = true;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent instead of the
        // children.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || getChildCount() == 0) {
            return false;
        }
        View content = getChildAt(0);
        // Clamped at zero, so dragging back above the start point leaves the content at rest
        // instead of moving it up.
        float dy = Math.max(0, event.getRawY() - mDownY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy);
                if (mListener != null) {
                    // Example: on a 600px-tall layout and a 1200px-tall screen, a 150px drag
                    // reports 0.25 and 0.125.
                    mListener.onViewPositionChanged(dy / getHeight(),
                            dy / getResources().getDisplayMetrics().heightPixels);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Example: with a height of 900 the threshold is 300. Released at a dy of 320, the
                // content slides off; at 280 it springs back.
                if (dy > getHeight() / 3f) {
                    content.animate().translationY(getHeight()).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The layout's context must be the Activity itself, or this cast
                            // fails.
                            Activity activity = (Activity) getContext();
                            activity.finish();
                            // Passing zero for both animations stops a window transition from
                            // playing after the slide.
                            activity.overridePendingTransition(0, 0);
                        }
                    });
                } else {
                    content.animate().translationY(0);
                }
                return true;
            default:
                return false;
        }
    }
}
