package com.ralrolio.common_business

import android.os.Handler
import android.os.Looper

/**
 * The light running round a 3x3 lottery grid (the middle cell is the start button): [onStep] gets
 * each lit cell, two full rounds and then on to [target], where [onEnd] follows.
 */
class LotteryRing(private val onStep: (cell: Int) -> Unit, private val onEnd: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var steps = 0
    private var position = 0
    private var running = false

    fun start(target: Int) {
        stop()
        // A target outside the ring, such as the middle cell 4, falls back to index 0 and stops on
        // cell 0.
        val end = RING.indexOf(target).coerceAtLeast(0)
        // Target 5 has index 3, so steps = 16 + 3 + 1 = 20. The last lit step is RING[19 % 8] = 5.
        steps = 2 * RING.size + end + 1
        position = 0
        running = true
        // The first cell lights at once and each later one after STEP_MS. Target 5 ends after 19 ×
        // 80 = 1520 ms.
        handler.post(object : Runnable {
            override fun run() {
                // This drops a run that stop() overtook.
                if (!running) return
                onStep(RING[position % RING.size])
                position++
                if (position < steps) {
                    handler.postDelayed(this, STEP_MS)
                } else {
                    running = false
                    onEnd()
                }
            }
        })
    }

    fun stop() {
        running = false
        // The handler is private, so clearing all its messages removes only this ring's steps.
        handler.removeCallbacksAndMessages(null)
    }

    private companion object {
        val RING = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)
        const val STEP_MS = 80L
    }
}
