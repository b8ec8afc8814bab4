package com.common.setting.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class NotificationPermissionUtil {

    /** Opens the system page where notification-listener access is granted. */
    public static void openNotificationSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
