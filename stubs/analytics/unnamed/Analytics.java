// Stand-in for the analytics SDK wrapper: the service can't be had, so events are only logged.
package unnamed;

import android.content.Context;
import android.util.Log;

public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }
    public void trackEvent(String channel, String event) {
        Log.d("Analytics", channel + ": " + event);
    }

    public void onEvent(Context context, String event) {
        Log.i("Analytics", event);
    }
    public void onPageStart(Context context, String page) {
        Log.i("Analytics", "page_start " + page);
    }
    public void onPageEnd(Context context, String page) {
        Log.i("Analytics", "page_end " + page);
    }
}
