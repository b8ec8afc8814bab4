/*
 * Changes only a view's top padding, keeping the other three sides.
 */
package unnamed;

import android.view.View;

public class ViewUtils {

    public static void setPaddingTop(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
