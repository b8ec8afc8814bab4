package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The time of day (or date) of a millisecond timestamp in the given pattern. */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A duration as hours and minutes, e.g. 6,768,000 ms gives "1小时52分钟". */
    public static String formatDuration(long millis) {
        long minutes = millis / 60000;
        long hours = minutes / 60;
        return hours > 0 ? hours + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /** Whether a millisecond timestamp falls on today's date. */
    public static boolean isToday(long millis) {
        return formatTime(millis, "yyyyMMdd").equals(formatTime(System.currentTimeMillis(), "yyyyMMdd"));
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
