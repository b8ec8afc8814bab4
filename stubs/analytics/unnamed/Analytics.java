// Stand-in for the analytics SDK wrapper: the service can't be had, so events are only logged.
package unnamed;

import android.content.Context;
import android.util.Log;

public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** Reports the event named {@code event}: logged under the tag "Analytics". */
    public void onEvent(Context context, String event) {
        Log.i("Analytics", event);
    }
}
