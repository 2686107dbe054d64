/*
 * FrameLayout whose touch handling for children can be switched off. When disabled it intercepts
 * every touch event, so no child receives input; enabling it restores normal FrameLayout
 * behaviour.
 */
package com.qihoo360.accounts.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Description: 基础FrameLayout
 */
public class BaseTouchFrameLayout extends FrameLayout {
    /**
     * Starts true, so touches reach children until setEnableTouch(false) is called.
     */
    private boolean touchEnabled = true;

    public BaseTouchFrameLayout(Context context) {
        super(context);
    }

    public BaseTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTouchFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableTouch(boolean touch) {
        this.touchEnabled = touch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.touchEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning true intercepts the event; children then get ACTION_CANCEL, and this layout's
        // own onTouchEvent handles the gesture.
        return true;
    }
}
