/*
 * Reports whether this app's package is among the enabled notification listener packages.
 */
package com.common.setting.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class PermissionUtils {
    public static boolean hasPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
