/*
 * Lets an activity draw under a transparent status bar, reports the bar's height in pixels for
 * spacing content below it, and can switch the bar's icons to dark.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Draws screens under a transparent status bar; each screen then sizes a spacer to its height.
 */
public class StatusBarUtils {

    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps
        // insets steady. This replaces all earlier flags, so call setLightMode afterwards.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        // Reads the platform's own dimension. The result is 0 when the resource is absent or the
        // context is null.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
    public static void setLightMode(Activity activity) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        // ORs in the flag so the layout flags already set are kept. Light mode draws dark
        // status-bar icons.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
