/*
 * Wires a MagicIndicator and a ViewPager2 both ways. A CommonNavigator gets one title view per
 * entry in titles, each moving the pager to its index on click, and a line indicator under the
 * current tab. A page-change callback forwards the pager's scroll, selection and scroll-state
 * events to the indicator so the line and title colors follow swipes. action runs on each page
 * selection, after the indicator has been told.
 */
package com.garrilix.mvvm.ext

import android.content.Context
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** Shows [titles] as tabs of [viewPager] with a line under the current one. */
fun MagicIndicator.bindViewPager2(
    viewPager: ViewPager2,
    titles: List<String>,
    isAdjustMode: Boolean,
    lineHeightDp: Int,
    action: (Int) -> Unit = {}
) {
    navigator = CommonNavigator(context).apply {
        // In adjust mode the tabs share the indicator's full width instead of scrolling.
        this.isAdjustMode = isAdjustMode
        adapter = object : CommonNavigatorAdapter() {
            // The tab count is the size of titles, so titles should match the pager's pages.
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView = SimplePagerTitleView(context).apply {
                text = titles[index]
                normalColor = Color.parseColor("#757575")
                selectedColor = Color.parseColor("#2E7D32")
                // Setting currentItem fires the page callback below, which updates the indicator
                // and calls action.
                setOnClickListener { viewPager.currentItem = index }
            }

            override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
                // The line height is in dp, converted with the density, e.g. 3dp at density 2
                // gives 6 pixels.
                lineHeight = lineHeightDp * context.resources.displayMetrics.density
                setColors(Color.parseColor("#2E7D32"))
            }
        }
    }
    // Each call registers one more callback on the pager.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            this@bindViewPager2.onPageScrolled(position, positionOffset, positionOffsetPixels)

        override fun onPageSelected(position: Int) {
            this@bindViewPager2.onPageSelected(position)
            // Runs after the indicator is updated, with the selected page index.
            action(position)
        }

        override fun onPageScrollStateChanged(state: Int) = this@bindViewPager2.onPageScrollStateChanged(state)
    })
}
