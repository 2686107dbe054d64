/*
 * ImageView that scales its drawable to cover the padded area while keeping the aspect ratio. The
 * drawable stays anchored at the top-left, so any overflow is cut off on the right or at the
 * bottom. The scale is recomputed on every frame change and layout.
 */
package com.qihoo360.accounts.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description: 显示头部图片
 */
@SuppressLint("AppCompatCustomView")
public class TopCropImageView extends ImageView {
    public TopCropImageView(Context context) {
        super(context);
        initScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();
    }

    private void initScaleType(){
        // MATRIX is needed for setImageMatrix to take effect; the other scale types replace the
        // matrix.
        setScaleType(ScaleType.MATRIX);
    }
    private void updateMatrix() {
        final Drawable drawable = this.getDrawable();
        if (drawable == null) {
            return;
        }
        final Matrix matrix = this.getImageMatrix();
        final int scaleWidth = this.getWidth()- this.getPaddingLeft()-this.getPaddingRight();
        final int scaleHeight = this.getHeight()-this.getPaddingTop()-this.getPaddingBottom();
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();

        final float scale;
        // Cross-multiplied aspect ratios avoid division. For a 100x100 view and a 200x100
        // drawable, 20000 > 10000, so scale = 100/100 = 1 and the rightmost 100 pixels are
        // cropped. A 100x400 drawable gives scale 1 by width and shows only its top 100 rows.
        if (drawableWidth * scaleHeight > drawableHeight * scaleWidth) {
            scale = (float) scaleHeight / (float)drawableHeight;
        } else {
            scale = (float) scaleWidth / (float)drawableWidth;
        }
        // setScale resets any translation, which keeps the image pinned to the top-left.
        matrix.setScale(scale, scale);
        this.setImageMatrix(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateMatrix();
    }

    @Override
    protected boolean setFrame(final int left, int top, int right, int bottom) {
        // This runs before super.setFrame, so it still uses the old width and height; the onLayout
        // call computes the scale again with the new size.
        updateMatrix();
        return super.setFrame(left, top, right, bottom);
    }
}
