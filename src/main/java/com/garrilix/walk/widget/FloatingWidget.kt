/*
 * All movement goes through translationX and translationY, never the layout, so init puts the icon
 * back at its laid-out spot and every offset is relative to it. start checks the activity from
 * bindActivity, and edgePx stays 0 until setEdge runs. onTouchEvent returns true for every event,
 * so the icon takes each gesture that starts on it.
 */
package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * A floating icon over the home list: while started it bobs up and down; it can be dragged, and on
 * release it snaps to the nearer side edge, [setEdge] dp away from it. A tap is a click.
 */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var edgePx = 0
    private var bob: ObjectAnimator? = null
    private var activity: Activity? = null
    private var downX = 0f
    private var downY = 0f
    private var dragged = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    fun init() {
        stopBob()
        translationX = 0f
        translationY = 0f
    }
    fun bindActivity(activity: Activity) {
        this.activity = activity
    }

    fun setEdge(dp: Int) {
        // e.g. 16 dp at density 2.75 gives 44 px.
        edgePx = (dp * resources.displayMetrics.density).toInt()
    }

    fun start() {
        // Skipped while the bound activity is finishing; with none bound it runs.
        if (activity?.isFinishing == true) return
        visibility = View.VISIBLE
        stopBob()
        // Swings from the current translationY up 12 dp and back every 800 ms, so after a drag it
        // bobs around the dropped spot.
        bob = ObjectAnimator.ofFloat(this, "translationY", translationY, translationY - 12 * resources.displayMetrics.density).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stop() {
        stopBob()
        visibility = View.GONE
    }

    private fun stopBob() {
        bob?.cancel()
        bob = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stores the finger's offset from the translation so the icon follows without
                // jumping.
                downX = event.rawX - translationX
                downY = event.rawY - translationY
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX - downX
                val y = event.rawY - downY
                // Moves within touchSlop keep the gesture a tap; once past it, every later move
                // drags and the bob stops.
                if (dragged || abs(x - translationX) > touchSlop || abs(y - translationY) > touchSlop) {
                    dragged = true
                    stopBob()
                    translationX = x
                    translationY = y
                }
            }
            MotionEvent.ACTION_UP -> if (dragged) snapToEdge() else performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun snapToEdge() {
        val parentWidth = (parent as? View)?.width ?: return
        val center = left + translationX + width / 2f
        // The translation that puts the left side edgePx from the parent's left, or the right side
        // edgePx from its right: parent 1080, width 150, left 900, edge 44 and center 375 give 44
        // - 900 = -856.
        val target = if (center < parentWidth / 2f) edgePx - left else parentWidth - edgePx - width - left
        animate().translationX(target.toFloat()).setDuration(200).start()
    }
}
