/*
 * Looks up a route path in a fixed table of activity class names and starts that screen from the
 * application context. Both navigation methods follow the same steps: an unknown path is logged
 * and ignored, a known one becomes an explicit intent with FLAG_ACTIVITY_NEW_TASK, and an
 * ActivityNotFoundException is logged instead of thrown. ROUTES is filled once in the static
 * initializer and only read afterwards.
 */
package com.garrilix.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.garrilix.common.app.AppConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;

/** The in-app router: opens the screen registered under an ARouter-style path ("/group/Name"). */
public class RouteUtils {
    private static final String TAG = "RouteUtils";
    /**
     * Keys must match the path exactly; the value is the fully qualified class name passed to
     * setClassName.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/b_walk_feed/NewWithDrawDataActivity", "com.garrilix.walk.home.activity.NewWithDrawDataActivity");
        ROUTES.put("/b_walk_feed/AtmWithDrawActivity", "com.garrilix.walk.home.activity.AtmWithDrawActivity");
        ROUTES.put("/b_walk_feed/MessageAuthActivity", "com.garrilix.walk.auth.activity.MessageAuthActivity");
    }
    public static void navigation(String path) {
        String target = ROUTES.get(path);
        if (target == null) {
            Logger.e(TAG, "no route for " + path);
            return;
        }
        // The application context is not an Activity, so the new-task flag is needed to start a
        // screen from it.
        Intent intent = new Intent().setClassName(AppConfig.getAppContext(), target)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppConfig.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "no screen for " + path + ": " + e.getMessage());
        }
    }
    /**
     * Same steps as navigation(path), with the given extras copied onto the intent.
     */
    public static void navigation(String path, android.os.Bundle extras) {
        String target = ROUTES.get(path);
        if (target == null) {
            Logger.e(TAG, "no route for " + path);
            return;
        }
        Intent intent = new Intent().setClassName(AppConfig.getAppContext(), target)
                .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppConfig.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "no screen for " + path + ": " + e.getMessage());
        }
    }
}
