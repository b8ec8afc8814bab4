/*
 * Runs a 16 ms frame loop while running is true. Each frame, step spawns a packet every 400 ms,
 * moves every packet down by speed × 16 and drops those past the bottom; invalidate then has
 * onDraw paint the packets list. Touches count on ACTION_DOWN only: a tap on a packet removes it
 * and reports it, and a miss advances the empty-tap counter. setFallEnabled starts or restarts a
 * round with fresh state, and stop halts it and clears the packets.
 */
package com.ralrolio.common_business.redenveloprain.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrolio.common_business.R
import java.util.Random

/**
 * The rain: while falling is on, red packets (big and small) drop from the top at random places and
 * leave at the bottom.
 */
class RedPacketFallingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * x and y are the packet's centre and size is its side, all in pixels; speed is in pixels per
     * millisecond.
     */
    class FallingItem(var x: Float, var y: Float, val size: Float, val small: Boolean, val speed: Float) {
        /**
         * Tests the square around the centre: x 100, y 50, size 40 accepts 80 to 120 across and 30
         * to 70 down.
         */
        fun contains(px: Float, py: Float) = px >= x - size / 2 && px <= x + size / 2 && py >= y - size / 2 && py <= y + size / 2
    }

    interface OnRedPacketClickListener {
        fun onClickItem(fallingItem: FallingItem, side: Int, smallIndex: Int)

        /**
         * A tap hit no packet: [clickCount] such taps this round (counting again from 1 after ten
         * when [resetWhenReachTen]), of [totalCount] taps in all.
         */
        fun onClickEmpty(clickCount: Int, totalCount: Int, resetWhenReachTen: Boolean)
    }

    private val random = Random()
    private val packets = ArrayList<FallingItem>()
    private val bigImage: Drawable? = ContextCompat.getDrawable(context, R.mipmap.red_packet_big)
    private val smallImage: Drawable? = ContextCompat.getDrawable(context, R.mipmap.red_packet_small)
    private var listener: OnRedPacketClickListener? = null
    private var running = false
    private var sinceSpawn = 0L
    private var emptyTaps = 0
    private var taps = 0
    var resetWhenReachTen = true
    /**
     * Returns the live list, not a copy, so its contents change while the rain runs.
     */
    val items: List<FallingItem> get() = packets

    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            // Advances by the fixed FRAME_MS, not by measured time, so late frames slow the fall.
            step(FRAME_MS)
            invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    fun setOnRedPacketClickListener(listener: OnRedPacketClickListener) {
        this.listener = listener
    }
    fun setFallEnabled(enabled: Boolean) {
        packets.clear()
        emptyTaps = 0
        taps = 0
        // Removing any pending frame before posting keeps a repeated call from running two loops
        // at once.
        removeCallbacks(frame)
        running = enabled
        if (enabled) {
            // Starting at SPAWN_MS makes the first step spawn a packet at once, since 400 + 16 ≥
            // 400.
            sinceSpawn = SPAWN_MS
            post(frame)
        }
        invalidate()
    }
    /**
     * Unlike setFallEnabled, this keeps taps and emptyTaps as they are.
     */
    fun stop() {
        running = false
        removeCallbacks(frame)
        packets.clear()
        invalidate()
    }

    private fun step(elapsed: Long) {
        // Before layout, width or height is 0, so nothing spawns or moves.
        if (width == 0 || height == 0) return
        sinceSpawn += elapsed
        if (sinceSpawn >= SPAWN_MS) {
            sinceSpawn = 0
            // About one packet in three is small, when nextInt(3) returns 0.
            val small = random.nextInt(3) == 0
            val size = width * if (small) 0.12f else 0.2f
            // Keeps the whole packet inside the width: width 1000 and a big size of 200 give x
            // from 100 to 900.
            val x = size / 2 + random.nextFloat() * (width - size)
            // Starts just above the top edge. Speed is height/3000 px per ms times 0.8 to 1.2, so
            // height 1500 gives 0.4 to 0.6 px/ms and a crossing of 2.5 to 3.75 s.
            packets.add(FallingItem(x, -size / 2, size, small, height / FALL_MS.toFloat() * (0.8f + random.nextFloat() * 0.4f)))
        }
        val iterator = packets.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.y += item.speed * elapsed
            // A packet is dropped only once its top edge is below the bottom, so it leaves the
            // view fully.
            if (item.y - item.size / 2 > height) iterator.remove()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (item in packets) {
            // A packet whose image could not be loaded is skipped but still moves and can still be
            // hit.
            val image = (if (item.small) smallImage else bigImage) ?: continue
            val half = item.size / 2
            image.setBounds((item.x - half).toInt(), (item.y - half).toInt(), (item.x + half).toInt(), (item.y + half).toInt())
            image.draw(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event keeps the rest of the gesture coming to this view.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return true
        // Counts hits and misses alike, and also counts while falling is off.
        taps++
        val hit = packets.lastOrNull { it.contains(event.x, event.y) }
        if (hit != null) {
            packets.remove(hit)
            invalidate()
            // side is 0 when the packet's centre is in the left half, else 1; smallIndex is 1 for
            // a small packet, else 0.
            listener?.onClickItem(hit, if (hit.x < width / 2f) 0 else 1, if (hit.small) 1 else 0)
        } else {
            // With the reset on, the count goes 1 to 10 and the eleventh miss reports 1 again;
            // with it off, the count keeps growing.
            emptyTaps = if (resetWhenReachTen && emptyTaps == 10) 1 else emptyTaps + 1
            listener?.onClickEmpty(emptyTaps, taps, resetWhenReachTen)
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the loop stops; running keeps its value, and nothing posts the frame again until
        // setFallEnabled is called.
        removeCallbacks(frame)
    }

    private companion object {
        const val FRAME_MS = 16L
        const val SPAWN_MS = 400L
        const val FALL_MS = 3000L
    }
}
