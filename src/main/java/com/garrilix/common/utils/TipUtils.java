/*
 * Shows toasts: plain text ones from the application context, short or long, and a short one whose
 * content is a view the caller builds, created for the given activity.
 */
package com.garrilix.common.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.garrilix.common.app.AppConfig;

public class TipUtils {

    public static void showToast(String message) {
        Toast.makeText(AppConfig.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showWarning(String message) {
        Toast.makeText(AppConfig.getInstance(), message, Toast.LENGTH_LONG).show();
    }
    public static void showViewToast(Activity activity, View view) {
        Toast toast = new Toast(activity);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
