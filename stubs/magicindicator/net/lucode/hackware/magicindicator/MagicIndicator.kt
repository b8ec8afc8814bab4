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
    /**
     * Reading it unset throws here. The library's getNavigator gives null.
     */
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
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        current?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }
    fun onPageSelected(position: Int) {
        current?.onPageSelected(position)
    }
    fun onPageScrollStateChanged(state: Int) {
        current?.onPageScrollStateChanged(state)
    }
}
