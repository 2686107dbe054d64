/*
 * Keeps a clip path and a touch region for a view's rounded or circular outline; the setters and
 * onSizeChanged rebuild both from the current radii, circle flag and size, drawClip erases pixels
 * outside the path, and isTouchOutside tests points against the region.
 */
package com.qihoo360.accounts.ui.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.R;

/**
 * The rounded (or circular) shape of a layout: clips its drawing and tells touches outside it.
 * Corner radii come from setRadius or the RcLayout attributes.
 */
public class RcLayoutHelper {
    /**
     * x and y radius of each corner, in Path order: top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    /**
     * When true the radii are ignored and the shape is the largest circle centred in the view.
     */
    private boolean circle;
    private final Path clipPath = new Path();
    private final Region region = new Region();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero until onSizeChanged; with zero size the region is empty, so every touch counts as
     * outside.
     */
    private int width;
    private int height;

    public RcLayoutHelper(Context context, AttributeSet attrs) {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RcLayout);
            circle = a.getBoolean(R.styleable.RcLayout_isCircle, false);
            // corner is the default for any single-corner attribute left unset; corner 12 with
            // only cornerTopLeft 4 gives 4, 12, 12, 12.
            int corner = a.getDimensionPixelSize(R.styleable.RcLayout_corner, 0);
            setRadius(a.getDimensionPixelSize(R.styleable.RcLayout_cornerTopLeft, corner),
                    a.getDimensionPixelSize(R.styleable.RcLayout_cornerTopRight, corner),
                    a.getDimensionPixelSize(R.styleable.RcLayout_cornerBottomLeft, corner),
                    a.getDimensionPixelSize(R.styleable.RcLayout_cornerBottomRight, corner));
            a.recycle();
        }
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        buildPath();
    }

    public void setRadius(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        buildPath();
    }

    public void onSizeChanged(View view, int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        buildPath();
    }

    private void buildPath() {
        clipPath.reset();
        if (circle) {
            // For a 200x100 view the circle is centred at (100,50) with radius 50.
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        }
        // The region is the path clipped to the view bounds, so any part of the shape beyond the
        // bounds never counts as inside.
        region.setPath(clipPath, new Region(0, 0, width, height));
    }

    /**
     * Clears what lies outside the shape, then restores the layer the caller saved.
     */
    public void drawClip(Canvas canvas) {
        Path outside = new Path();
        outside.addRect(0, 0, width, height, Path.Direction.CW);
        // The bounds minus the shape, for a rounded rectangle the four corner slivers, is what the
        // CLEAR paint erases.
        outside.op(clipPath, Path.Op.DIFFERENCE);
        canvas.drawPath(outside, clearPaint);
        canvas.restore();
    }

    public boolean isTouchOutside(MotionEvent event) {
        // Coordinates are truncated to whole pixels, so an x of 10.9 is tested as 10.
        return !region.contains((int) event.getX(), (int) event.getY());
    }
}
