package com.garrilix.common.utils;

import android.content.Context;

public class ScreenUtils {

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
