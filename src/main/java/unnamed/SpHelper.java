/*
 * Wraps one private SharedPreferences file in typed get and put calls. Each call looks the file up
 * again through the application instance. Each put writes asynchronously with apply, but an
 * immediate get already sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilix.common.app.AppConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SpHelper {
    private static final String NAME = "app_settings";

    private static SharedPreferences prefs() {
        return AppConfig.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * Single-argument getters default to false, 0 or 0L when the key is missing.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
    /**
     * Returns a copy, or null when the key is missing. Callers may change the copy freely, whereas
     * SharedPreferences forbids changing the set it returns.
     */
    public static Set<String> getStringSet(String key) {
        Set<String> stored = prefs().getStringSet(key, null);
        return stored == null ? null : new HashSet<>(stored);
    }

    public static void putStringSet(String key, Set<String> value) {
        // Stores a copy of the caller's set, so later changes to that set are not saved. The set
        // must not be null, as the HashSet constructor needs one.
        prefs().edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
