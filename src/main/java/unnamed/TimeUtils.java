/*
 * Formats timestamps and durations in the default locale, and tells whether a timestamp falls on
 * today's local date.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
    public static String formatDuration(long millis) {
        long minutes = millis / 60000;
        long hours = minutes / 60;
        // Only whole minutes count: 5,400,000 ms is 90 minutes, giving 1小时30分钟, while 59,999 ms
        // gives 0分钟.
        return hours > 0 ? hours + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }
    public static boolean isToday(long millis) {
        // Compares the day strings of both times.
        return formatTime(millis, "yyyyMMdd").equals(formatTime(System.currentTimeMillis(), "yyyyMMdd"));
    }
    public static long now() {
        return System.currentTimeMillis();
    }
}
