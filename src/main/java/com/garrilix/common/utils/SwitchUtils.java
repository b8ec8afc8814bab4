package com.garrilix.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.garrilix.common.app.AppConfig;

import unnamed.AppConfigManager;

public class SwitchUtils {
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime = -CLICK_INTERVAL;

    /** False for a tap within half a second of the last accepted one. */
    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) return false;
        lastClickTime = now;
        return true;
    }

    /** Whether the config lets the privacy dialog show. */
    public static boolean isEnabled() {
        return AppConfigManager.appConfig.isPrivacy_switch();
    }

    /** Opens the tap gate again, for a page that was just built. */
    public static void init() {
        lastClickTime = -CLICK_INTERVAL;
    }

    /** Whether the config asks for phone verification before the withdrawals that request it. */
    public static boolean isVerifyPhoneOpen() {
        return AppConfigManager.appConfig.isVerify_phone_switch();
    }

    /** Whether reward videos may play (not when ads are left out). */
    public static boolean canShowVideo() {
        return !AppConfigManager.appConfig.isAd_hidden();
    }

    /** Whether the device has a connected network. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppConfig.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
