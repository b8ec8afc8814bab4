/*
 * Measures and empties the internal and external cache directories by walking their trees
 * recursively. The size is returned as text in megabytes with two decimals.
 */
package com.garrilix.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: their size and clearing them.
 */
public class CacheUtils {
    public static String getTotalCacheSize(Context context) {
        long bytes = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Example: 3,145,728 bytes gives "3.00". Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.2f", bytes / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += size(child);
        }
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are cleared first because File.delete fails on a non-empty directory. The
            // cache root directories themselves are kept.
            clear(child);
            child.delete();
        }
    }
}
