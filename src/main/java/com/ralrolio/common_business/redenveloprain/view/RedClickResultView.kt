package com.ralrolio.common_business.redenveloprain.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** Shows what a tap on the rain gave, where it was tapped, for a moment: "+gold" for a hit, the text for a miss. */
class RedClickResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        // Not clickable, so taps pass through to the rain beneath.
        isClickable = false
    }
    fun showResult(x: Float, y: Float, side: Int, smallIndex: Int, text: String, hit: Boolean) {
        val label = TextView(context).apply {
            this.text = if (hit) "+$text" else text
            setTextColor(if (hit) Color.YELLOW else Color.WHITE)
            // smallIndex 1 (a small packet) gets the smaller text.
            textSize = if (smallIndex == 1) 16f else 22f
            gravity = if (side == 0) Gravity.START else Gravity.END
        }
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        label.x = x
        label.y = y
        // Each label removes itself after 800 ms, so several can show at once.
        postDelayed({ removeView(label) }, SHOW_MS)
    }

    private companion object {
        const val SHOW_MS = 800L
    }
}
