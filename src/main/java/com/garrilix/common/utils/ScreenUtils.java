/*
 * Reads the display metrics of a context's resources: dp converted to pixels, and screen width and
 * height in pixels; each method returns 0 for a null context.
 */
package com.garrilix.common.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        if (context == null) return 0;
        // Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5, then 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
    public static int getScreenWidth(Context context) {
        if (context == null) return 0;
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    public static int getScreenHeight(Context context) {
        if (context == null) return 0;
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
