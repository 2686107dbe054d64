/*
 * FrameLayout with rounded or circular corners whose geometry and clipping come from
 * RcLayoutHelper. The setters update the helper and redraw. Size changes are passed on to the
 * helper, and touches the helper judges as outside the shape are rejected.
 */
package com.qihoo360.accounts.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qihoo360.accounts.ui.tools.RcLayoutHelper;

/**
 * Description: 支持圆角的FrameLayout
 */
public class RcFrameLayout extends BaseTouchFrameLayout {
    private RcLayoutHelper layoutHelper;

    public RcFrameLayout(Context context) {
        super(context);
        initLayoutHelper(context, null);
    }

    public RcFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutHelper(context, attrs);
    }

    public RcFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutHelper(context, attrs);
    }

    private void initLayoutHelper(Context context, AttributeSet attrs) {
        layoutHelper = new RcLayoutHelper(context, attrs);
    }

    public void setCircle(boolean circle) {
        layoutHelper.setCircle(circle);
        invalidate();
    }

    public void setCornerBounds(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        layoutHelper.setRadius(leftTop, rightTop, leftBottom, rightBottom);
        // The helper receives the bottom corners with leftBottom before rightBottom.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // Above API 27 the children are drawn with no helper clip. Older versions draw them
            // into an offscreen layer and then call drawClip on it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                super.dispatchDraw(canvas);
            } else {
                canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null, Canvas.ALL_SAVE_FLAG);
                super.dispatchDraw(canvas);
                layoutHelper.drawClip(canvas);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (layoutHelper.isTouchOutside(event)) {
            // Returning false leaves the event unhandled here, so children never see touches that
            // fall outside the shape.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper gets every new size after the superclass has handled it.
        layoutHelper.onSizeChanged(this, w, h, oldw, oldh);
    }
}
