// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the usual navigator, a row of titles over an indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A row of title views made by [adapter], with the adapter's indicator drawn under them. */
class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {

    private val scrollView = HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false }
    private val indicatorContainer = FrameLayout(context)
    private val titleContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var indicator: IPagerIndicator? = null
    private var selectedIndex = 0
    private val observer = object : DataSetObserver() {
        override fun onChanged() = notifyDataSetChanged()
    }
    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            if (field === value) return
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            notifyDataSetChanged()
        }
    var isAdjustMode: Boolean = false

    init {
        val row = FrameLayout(context)
        row.addView(indicatorContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        row.addView(titleContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        scrollView.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachToMagicIndicator() = notifyDataSetChanged()

    override fun onDetachFromMagicIndicator() {}
    override fun notifyDataSetChanged() {
        titleContainer.removeAllViews()
        indicatorContainer.removeAllViews()
        indicator = null
        val source = adapter ?: return
        val count = source.getCount()
        scrollView.isFillViewport = isAdjustMode
        for (i in 0 until count) {
            val title = source.getTitleView(context, i) as View
            val params = if (isAdjustMode) {
                LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            } else {
                LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            }
            titleContainer.addView(title, params)
        }
        indicator = source.getIndicator(context)
        (indicator as? View)?.let {
            indicatorContainer.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        selectedIndex = if (count == 0) 0 else selectedIndex.coerceIn(0, count - 1)
        markSelection()
        indicator?.onPageSelected(selectedIndex)
        requestLayout()
    }

    /**
     * Only the indicator follows the drag in this stub; the library's CommonNavigator also tells
     * its title views how far each tab is being entered or left as the pager scrolls.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        selectedIndex = position
        markSelection()
        indicator?.onPageSelected(position)
        scrollToSelected()
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // the titles and the indicator both sit at the origin of the row, so their coordinates match
        val positions = (0 until titleContainer.childCount).map {
            val child = titleContainer.getChildAt(it)
            Rect(child.left, child.top, child.right, child.bottom)
        }
        indicator?.onPositionDataProvide(positions)
        if (changed) scrollToSelected()
    }

    private fun markSelection() {
        val count = titleContainer.childCount
        for (i in 0 until count) {
            val title = titleContainer.getChildAt(i) as? IPagerTitleView ?: continue
            if (i == selectedIndex) title.onSelected(i, count) else title.onDeselected(i, count)
        }
    }
    private fun scrollToSelected() {
        if (isAdjustMode) return
        val title = titleContainer.getChildAt(selectedIndex) ?: return
        val target = title.left + title.width / 2 - scrollView.width / 2
        scrollView.smoothScrollTo(target.coerceAtLeast(0), 0)
    }
}
