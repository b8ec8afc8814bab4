package com.garrilix.common.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        if (context == null) return 0;
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The width of the screen in px; 0 without a context. */
    public static int getScreenWidth(Context context) {
        if (context == null) return 0;
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The height of the screen in px; 0 without a context. */
    public static int getScreenHeight(Context context) {
        if (context == null) return 0;
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
