/*
 * Shows toasts through the application context, so no screen reference is needed. Null or empty
 * text shows nothing.
 */
package com.garrilix.common.helper;

import android.text.TextUtils;
import android.widget.Toast;

import com.garrilix.common.app.AppConfig;

/**
 * Short toasts over whatever screen is shown.
 */
public class ToastHelper {
    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(AppConfig.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * longDuration picks the long duration; false behaves like the one-argument form.
     */
    public static void show(String msg, boolean longDuration) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(AppConfig.getAppContext(), msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
