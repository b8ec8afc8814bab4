/*
 * A TextView that cycles through a list of lines, one at a time. setTexts cancels any running
 * cycle, shows the first line and schedules the next Runnable only when there is more than one
 * line. That Runnable advances the index modulo the list size and re-posts itself every 3000 ms
 * until removed.
 */
package com.ralrolio.common_business.ninelottery.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** One line of running texts, shown in turn. */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    private var texts: List<String> = emptyList()
    private var shown = 0
    private val next = object : Runnable {
        override fun run() {
            if (texts.isEmpty()) return
            // Wraps around; with three texts the index goes 0, 1, 2, 0.
            shown = (shown + 1) % texts.size
            text = texts[shown]
            postDelayed(this, INTERVAL_MS)
        }
    }
    fun setTexts(list: List<String>) {
        // Cancelling first keeps a single cycle running when setTexts is called repeatedly.
        removeCallbacks(next)
        // The list is copied, so later changes to the caller's list do not reach the rotation.
        texts = ArrayList(list)
        shown = 0
        text = texts.firstOrNull().orEmpty()
        // With zero or one text nothing is scheduled; an empty list shows an empty line.
        if (texts.size > 1) postDelayed(next, INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The cycle stops on detach and starts again only through another setTexts call.
        removeCallbacks(next)
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}
