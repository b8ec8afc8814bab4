package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    /** {@code dp} density-independent pixels in px on this screen. */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
