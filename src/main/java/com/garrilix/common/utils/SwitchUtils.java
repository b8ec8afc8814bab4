/*
 * Gathers app-wide checks: a 500 ms click throttle kept in static state, switches read from the
 * shared app config, and a connectivity test.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.garrilix.common.app.AppConfig;

import unnamed.AppConfigManager;

public class SwitchUtils {
    private static final long CLICK_INTERVAL = 500;
    /**
     * Starting one interval in the past lets the first click pass even just after boot, e.g. now
     * 100 gives 100 - (-500) = 600, which is not below 500.
     */
    private static long lastClickTime = -CLICK_INTERVAL;
    public static boolean canClick() {
        // elapsedRealtime never goes back while the device runs, so the difference stays
        // non-negative between calls.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) return false;
        lastClickTime = now;
        return true;
    }
    public static boolean isEnabled() {
        return AppConfigManager.appConfig.isPrivacy_switch();
    }
    /**
     * Puts the throttle back to its start, so the next canClick passes.
     */
    public static void init() {
        lastClickTime = -CLICK_INTERVAL;
    }
    public static boolean isVerifyPhoneOpen() {
        return AppConfigManager.appConfig.isVerify_phone_switch();
    }
    public static boolean canShowVideo() {
        return !AppConfigManager.appConfig.isAd_hidden();
    }
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppConfig.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
