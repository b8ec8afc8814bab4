/*
 * Reads battery level, temperature, voltage and charging state from the sticky
 * ACTION_BATTERY_CHANGED intent, fetched anew on each call. The design capacity is read by
 * reflection. The intent readers return 0, or false for isCharging, when the context or the intent
 * is null. getCapacity returns 0 when the reflective call throws.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery from the system's last battery broadcast.
 */
public class BatteryUtils {

    private static Intent batteryIntent(Context context) {
        if (context == null) return null;
        // A null receiver registers nothing; the call only returns the last sticky battery
        // broadcast.
        return context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private static int extra(Context context, String name) {
        Intent intent = batteryIntent(context);
        return intent == null ? 0 : intent.getIntExtra(name, 0);
    }
    public static int getLevel(Context context) {
        Intent intent = batteryIntent(context);
        if (intent == null) return 0;
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the raw level to a percentage, so level 45 of scale 50 gives 90. Integer division
        // rounds down, and a scale of 0 or less gives 0.
        return scale > 0 ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
    }
    public static int getTemperature(Context context) {
        return extra(context, BatteryManager.EXTRA_TEMPERATURE);
    }
    public static int getVoltage(Context context) {
        return extra(context, BatteryManager.EXTRA_VOLTAGE);
    }
    public static double getCapacity(Context context) {
        try {
            Class<?> profile = Class.forName("com.android.internal.os.PowerProfile");
            Object instance = profile.getConstructor(Context.class).newInstance(context);
            return (double) profile.getMethod("getBatteryCapacity").invoke(instance);
        } catch (Exception e) {
            return 0;
        }
    }
    public static boolean isCharging(Context context) {
        return extra(context, BatteryManager.EXTRA_PLUGGED) != 0;
    }
}
