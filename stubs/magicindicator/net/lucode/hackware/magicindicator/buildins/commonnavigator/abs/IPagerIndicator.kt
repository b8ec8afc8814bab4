// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the mark under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.graphics.Rect

/** Marks the selected tab (usually a view drawn under the titles) and follows the pager. */
interface IPagerIndicator {
    fun onPositionDataProvide(positions: List<Rect>)

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
