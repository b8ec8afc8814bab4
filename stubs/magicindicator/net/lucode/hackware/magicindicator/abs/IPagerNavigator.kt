// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): what a MagicIndicator shows.
package net.lucode.hackware.magicindicator.abs

/** Draws the tabs of a [net.lucode.hackware.magicindicator.MagicIndicator] and follows the pager. */
interface IPagerNavigator {
    /** It became the indicator's navigator. */
    fun onAttachToMagicIndicator()

    /** It was replaced by another navigator. */
    fun onDetachFromMagicIndicator()

    /** The tabs changed: rebuild them. */
    fun notifyDataSetChanged()

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
