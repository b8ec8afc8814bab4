/*
 * Sets a view's layout height. The view must already have layout params.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
