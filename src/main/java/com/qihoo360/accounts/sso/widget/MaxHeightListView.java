/*
 * A ListView that caps its measured height at a pixel limit read from the maxHeight styleable
 * attribute. Each constructor calls readAttributes to set that limit, and onMeasure applies it
 * before the normal ListView measurement runs. A non-positive limit, which includes the
 * missing-attribute case, leaves measuring unchanged.
 */
package com.qihoo360.accounts.sso.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.qihoo360.accounts.sso.R;

public class MaxHeightListView extends ListView {

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightListView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightListView);
            // getDimensionPixelSize turns the dimension into whole pixels and returns -1 when the
            // attribute is not set, so no cap is applied.
            maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightListView_maxHeight, -1);
            typedArray.recycle();
        } else {
            maxHeight = -1;
        }

    }

    /**
     * -1 marks "no cap"; any value that is zero or below disables the limit in onMeasure.
     */
    private final int defaultHeight = -1;

    private int maxHeight = defaultHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap only ever shrinks the offered height, never raises it. For example, with
        // maxHeight 600 and a parent offering AT_MOST 900, the spec becomes AT_MOST 600, while an
        // offer of 400 is left alone.
        if (maxHeight > 0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // The original mode is kept, so EXACTLY stays EXACTLY at the smaller size. An
            // UNSPECIFIED spec usually carries size 0 and so is not changed.
            if (maxHeight < heightSize) {
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
