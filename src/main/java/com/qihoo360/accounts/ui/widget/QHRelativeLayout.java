/*
 * RelativeLayout that can center a child on a percentage of its own width or height. Each child's
 * LayoutParams read two optional percent attributes. After the normal RelativeLayout pass,
 * onLayout moves any child with a positive percent so that its center sits at that fraction of the
 * parent.
 */
package com.qihoo360.accounts.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.qihoo360.accounts.ui.R;

public class QHRelativeLayout extends RelativeLayout {

    public QHRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public QHRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new QHRelativeLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The normal pass runs first; the percent rules then override the positions it chose.
        super.onLayout(changed, l, t, r, b);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                QHRelativeLayout.LayoutParams lp = (QHRelativeLayout.LayoutParams) child.getLayoutParams();
                // With width 1000, a percent of 0.3 and a child 200 wide, childLeft = 300 - 100 =
                // 200, and the child is also centered vertically.
                if (lp.horizontalPercent > 0) {
                    int childLeft = (int) (getWidth() * lp.horizontalPercent) - child.getMeasuredWidth() / 2;
                    int childTop = getHeight() / 2 - child.getMeasuredHeight() / 2;
                    child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                }
                // This runs after the horizontal case, so when both percents are set the second
                // layout call wins and the child ends up horizontally centered at the vertical
                // percent.
                if (lp.verticalPercent > 0) {
                    int childLeft = getWidth() / 2 - child.getMeasuredWidth() / 2;
                    // The percent is taken of the full height, padding included.
                    int childTop = (int) (getHeight() * lp.verticalPercent) - child.getMeasuredHeight() / 2;
                    child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                }
            }
        }
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public double verticalPercent;
        public double horizontalPercent;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            this.verticalPercent = 0.0D;
            this.horizontalPercent = 0.0D;
            TypedArray array = c.obtainStyledAttributes(attrs, R.styleable.QHRelativeLayout);
            // Zero or a negative value leaves the child where RelativeLayout placed it.
            this.verticalPercent = array.getFloat(R.styleable.QHRelativeLayout_layout_parent_vertical_percent, 0.0F);
            this.horizontalPercent = array.getFloat(R.styleable.QHRelativeLayout_layout_parent_horizontal_percent, 0.0F);
            array.recycle();
        }
    }
}
