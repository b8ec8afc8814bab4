// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

/** A tab title view; told when its tab becomes (or stops being) the selected one. */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)
}
