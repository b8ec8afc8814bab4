// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the tab indicator view.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * A pager indicator: shows its [navigator] (when that is a view) and forwards the pager's
 * scroll events to it.
 */
class MagicIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var current: IPagerNavigator? = null

    /** What draws the tabs; setting it replaces the previous one. Read before one is set, it throws. */
    var navigator: IPagerNavigator
        get() = checkNotNull(current) { "MagicIndicator has no navigator yet" }
        set(value) {
            if (current === value) return
            current?.onDetachFromMagicIndicator()
            removeAllViews()
            current = value
            if (value is View) addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            value.onAttachToMagicIndicator()
        }

    /** The pager scrolled: [position] is the page on the left, [positionOffset] how far (0..1) to the next. */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        current?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    /** The pager selected page [position]. */
    fun onPageSelected(position: Int) {
        current?.onPageSelected(position)
    }

    /** The pager's scroll state changed (idle 0, dragging 1, settling 2). */
    fun onPageScrollStateChanged(state: Int) {
        current?.onPageScrollStateChanged(state)
    }
}
