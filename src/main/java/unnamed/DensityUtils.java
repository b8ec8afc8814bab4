/*
 * Converts dp to pixels with the system display density, rounded.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
