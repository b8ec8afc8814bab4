// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a line under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/** A line at the bottom of the selected title that slides to the next title as the pager scrolls. */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {

    var lineHeight: Float = dp(3f)

    private var colors: List<Int> = listOf(Color.BLACK)
    private val positions = ArrayList<Rect>()
    private var position = 0
    private var offset = 0f
    private var scrollState = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val line = RectF()
    fun setColors(vararg colors: Int) {
        if (colors.isNotEmpty()) this.colors = colors.toList()
        invalidate()
    }

    override fun onPositionDataProvide(positions: List<Rect>) {
        this.positions.clear()
        this.positions.addAll(positions)
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        // while the pager scrolls, onPageScrolled moves the line; a jump without scrolling lands here
        if (scrollState == 0) {
            this.position = position
            offset = 0f
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onDraw(canvas: Canvas) {
        if (positions.isEmpty()) return
        val from = positions[position.coerceIn(0, positions.size - 1)]
        val to = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val fromLeft = from.left.toFloat()
        val fromRight = from.right.toFloat()
        line.set(
            fromLeft + (to.left - fromLeft) * offset,
            height - lineHeight,
            fromRight + (to.right - fromRight) * offset,
            height.toFloat(),
        )
        // The line keeps the colour of the tab it is leaving for the whole scroll; the library's
        // indicator blends toward the next tab's colour by the scroll offset.
        paint.color = colors[position.coerceAtLeast(0) % colors.size]
        canvas.drawRect(line, paint)
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
