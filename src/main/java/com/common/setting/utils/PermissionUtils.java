package com.common.setting.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class PermissionUtils {

    /** Whether the app may read notifications (notification-listener access). */
    public static boolean hasPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
