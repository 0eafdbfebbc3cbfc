/*
 * Scales dp by the display density and truncates toward zero; for example, 3 dp at density 1.5
 * gives 4.5, which is returned as 4.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels.
 */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static int toPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
