/*
 * Unit-tests custom widgets inside a plain Robolectric activity, with no page host. Each test
 * builds one view by hand, lays it out at an exact size, and checks its geometry, touch handling,
 * drawable state or bound texts. layout forces exact measure specs so results don't depend on a
 * parent. down makes a fresh ACTION_DOWN event at a given point for the touch checks.
 */
package com.qihoo360.accounts.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import accountx.ClickCallback;
import accountx.ColorFilterStateDrawable;
import accountx.SecWayView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qihoo360.accounts.sso.widget.MaxHeightListView;
import com.qihoo360.accounts.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * A set-up activity supplies the context each widget needs; each test instance gets its own.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void layout(View view, int width, int height) {
        // Both dimensions are EXACTLY, so the measured size equals the arguments unless the view
        // overrides measurement, as MaxHeightListView does.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and metaState is 0.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void relativeLayoutCentresAChildAtAFractionOfItsWidth() {
        // The child is 200 by 100 px; the percent attribute 0.25 puts its centre at a quarter of
        // the parent's width.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "200px")
                .addAttribute(android.R.attr.layout_height, "100px")
                .addAttribute(R.attr.layout_parent_horizontal_percent, "0.25")
                .build();
        QHRelativeLayout parent = new QHRelativeLayout(activity, null);
        View child = new View(activity);
        parent.addView(child, parent.generateLayoutParams(attrs));
        layout(parent, 1000, 400);
        // In a 1000 by 400 parent the centre x is 0.25 × 1000 = 250, so left = 250 − 200/2 = 150;
        // top = (400 − 100)/2 = 150, so it is also centred vertically.
        assertEquals(150, child.getLeft());
        assertEquals(150, child.getTop());
    }

    @Test
    public void listViewHeightStopsAtItsMaximum() {
        // maxHeight 300px caps the exact 800 px height; without the attribute the list keeps the
        // full 800.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "300px").build();
        MaxHeightListView list = new MaxHeightListView(activity, attrs);
        layout(list, 500, 800);
        assertEquals(300, list.getMeasuredHeight());
        MaxHeightListView plain = new MaxHeightListView(activity);
        layout(plain, 500, 800);
        assertEquals(800, plain.getMeasuredHeight());
    }

    @Test
    public void topCropScalesToCoverAndKeepsTheTop() {
        TopCropImageView image = new TopCropImageView(activity);
        ShapeDrawable tall = new ShapeDrawable();
        // A 100 by 400 drawable in a 200 by 200 view: covering the 200 px width needs scale 2,
        // making the image 800 px tall, and a y translation of 0 keeps the top while the bottom is
        // cropped.
        tall.setIntrinsicWidth(100);
        tall.setIntrinsicHeight(400);
        image.setImageDrawable(tall);
        layout(image, 200, 200);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(0f, values[Matrix.MTRANS_Y], 0.001f);
    }

    @Test
    public void roundedFrameIgnoresTouchesOutsideItsCircleAndCanBlockChildren() {
        RcFrameLayout frame = new RcFrameLayout(activity);
        View child = new View(activity);
        final boolean[] touched = {false};
        // Records only ACTION_DOWN, and the |= keeps the flag true once set.
        child.setOnTouchListener((v, e) -> touched[0] |= e.getAction() == MotionEvent.ACTION_DOWN);
        frame.addView(child, new FrameLayout.LayoutParams(100, 100));
        frame.setCircle(true);
        layout(frame, 100, 100);
        // With setCircle(true) the 100 px frame takes touches only inside its circle: (2, 2) is
        // about 68 px from the centre (50, 50), beyond the 50 px radius, so dispatch returns
        // false; (50, 50) is the centre and reaches the child.
        assertFalse(frame.dispatchTouchEvent(down(2, 2)));
        assertTrue(frame.dispatchTouchEvent(down(50, 50)));
        assertTrue(touched[0]);

        touched[0] = false;
        // setEnableTouch(false) keeps the down event from reaching the child even at the centre.
        frame.setEnableTouch(false);
        frame.dispatchTouchEvent(down(50, 50));
        assertFalse(touched[0]);
    }

    @Test
    public void stateDrawableTintsEachStateWithItsFilter() {
        ColorFilter pressedFilter = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        ColorFilterStateDrawable drawable = new ColorFilterStateDrawable();
        // The pressed state gets white with a red SRC_IN filter; the empty state set is the gray
        // fallback with no filter.
        drawable.addStateWithFilter(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.WHITE), pressedFilter);
        drawable.addStateWithFilter(new int[0], new ColorDrawable(Color.GRAY), null);
        drawable.setState(new int[]{android.R.attr.state_pressed});
        // The current drawable carries the filter registered with the state that matched.
        assertSame(pressedFilter, drawable.getCurrent().getColorFilter());
        drawable.setState(new int[0]);
        assertNull(drawable.getCurrent().getColorFilter());
    }

    @Test
    public void secWayRowShowsItsTextsAndReportsClicks() {
        // The row is built against the given parent; bind then sets an icon, title, subtitle and
        // click callback.
        SecWayView row = new SecWayView(activity, new FrameLayout(activity));
        final boolean[] chosen = {false};
        row.bind(R.drawable.qihoo_accounts_input_delete, "By phone", "138*****678", new ClickCallback() {
            @Override
            public void onClick() {
                chosen[0] = true;
            }
        });
        assertEquals("By phone", ((TextView) row.getView().findViewById(R.id.qihoo_accounts_sec_way_title)).getText().toString());
        assertEquals("138*****678", ((TextView) row.getView().findViewById(R.id.qihoo_accounts_sec_way_subtitle)).getText().toString());
        // Clicking the row's view must invoke the callback passed to bind.
        row.getView().performClick();
        assertTrue(chosen[0]);
    }
}
