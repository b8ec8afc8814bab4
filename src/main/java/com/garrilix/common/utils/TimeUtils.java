/*
 * Formats seconds as two-digit minutes and seconds, negatives clamped to 0: 125 gives "02:05", and
 * minutes are not capped, so 3725 gives "62:05".
 */
package com.garrilix.common.utils;

import java.util.Locale;

public class TimeUtils {
    public static String formatTime(long seconds) {
        long safe = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", safe / 60, safe % 60);
    }
}
