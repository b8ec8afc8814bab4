/*
 * Opens the system screen for notification listener access; if starting it throws, the stack trace
 * is printed and nothing else happens.
 */
package com.common.setting.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class NotificationPermissionUtil {
    public static void openNotificationSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
