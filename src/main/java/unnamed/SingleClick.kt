package unnamed

import android.view.View
import com.garrilix.common.utils.SwitchUtils

/** Runs [action] on a click, dropping clicks that come within half a second of the last one. */
fun View.singleClick(action: (View) -> Unit) {
    // The half-second gate is SwitchUtils.canClick's, kept process-wide rather than per view.
    setOnClickListener { if (SwitchUtils.canClick()) action(it) }
}
