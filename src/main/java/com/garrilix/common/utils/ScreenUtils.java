package com.garrilix.common.utils;

import android.content.Context;

/** Screen sizes and dp conversion. */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        if (context == null) return 0;
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
