package unnamed;

import android.util.Log;

/** Page analytics: what a page reports (entered, a dialog shown, a tap) goes to the log. */
public class PageVisibleHelper {
    private static final String TAG = "PageVisible";

    public static String enterEvent() {
        return "page_enter";
    }

    public static String dialogEvent() {
        return "dialog_show";
    }

    public static String clickEvent() {
        return "click";
    }

    public static void onVisible() {
    }

    /**
     * Only writes the event name to the debug log under PageVisible; nothing leaves the device.
     */
    public static void report(String event) {
        Log.d(TAG, event);
    }
    /**
     * Taps report "click", the same name clickEvent() returns.
     */
    public static void trackTap() { report(clickEvent()); }
    public static void trackSuccess() { report("answer_right"); }
    public static void trackFailure() { report("answer_wrong"); }
}
