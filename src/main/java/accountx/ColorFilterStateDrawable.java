/*
 * Lets each state added through addStateWithFilter carry its own ColorFilter, which is applied to
 * the container whenever the selected child changes. stateCount mirrors the child index that
 * addState gives each drawable, and selectDrawable swaps the filter to match.
 */
package accountx;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

/**
 * 带有ColorFilter的drawable
 */
public class ColorFilterStateDrawable extends StateListDrawable {

    private int currentIndex = -1;
    private int stateCount = 0;
    private SparseArray<ColorFilter> colorFilters = new SparseArray<>();

    private ColorFilter getColorFilter(int index) {
        if (colorFilters != null) {
            return colorFilters.get(index);
        }
        return null;
    }

    public void addStateWithFilter(int[] stateSet, Drawable drawable, ColorFilter colorFilter) {
        // Captured before addState increments stateCount, so the filter is keyed by the new
        // child's index: the first state added gets 0.
        int index = stateCount;
        addState(stateSet, drawable);
        colorFilters.put(index, colorFilter);
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        stateCount++;
    }

    @Override
    public boolean selectDrawable(int index) {
        if (currentIndex != index) {
            setColorFilter(getColorFilter(index));
        }
        boolean result = super.selectDrawable(index);
        if (getCurrent() != null) {
            currentIndex = !result ? currentIndex : index;
            if (result) {
                return true;
            } else {
                // Selection failed, so the filter of the still-selected child is restored.
                setColorFilter(getColorFilter(currentIndex));
            }
        } else {
            if (getCurrent() != null) {
                return result;
            } else {
                // With nothing selected, the index resets to -1 and the filter is cleared.
                currentIndex = -1;
                setColorFilter(null);
            }
        }
        return result;
    }
}
