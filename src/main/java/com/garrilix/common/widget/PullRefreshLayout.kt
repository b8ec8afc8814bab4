/*
 * onInterceptTouchEvent watches each gesture from its down and claims it once the finger moves
 * down past the touch slop, while no refresh runs and the first child cannot scroll up.
 * onTouchEvent then moves that child by translationY and, on release, decides whether to refresh.
 * Both handlers share downY and dragging. setRefreshing records the state and parks or resets the
 * child's offset, so the host calls it with false when the refresh ends.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.min

/**
 * Pull to refresh around one scrolling child: a downward drag that starts while the child is at its
 * top moves the content down (at half the finger's speed); let go past [triggerDistance] and the
 * listener refreshes, with the content held down until [setRefreshing] (false).
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnRefreshListener {
        fun onRefresh()
    }

    private var listener: OnRefreshListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * The pull needed to refresh: 64dp in pixels.
     */
    private val triggerDistance = 64 * resources.displayMetrics.density
    private var downY = 0f
    private var dragging = false

    var isRefreshing = false
        private set

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.listener = listener
    }

    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
        val child = getChildAt(0) ?: return
        // While refreshing the content stays half the trigger distance down, e.g. 32dp.
        child.translationY = if (refreshing) triggerDistance / 2 else 0f
    }

    /**
     * No child counts as being at the top.
     */
    private fun childAtTop(): Boolean = getChildAt(0)?.canScrollVertically(-1) != true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE ->
                if (!isRefreshing && childAtTop() && ev.y - downY > touchSlop) dragging = true
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val child = getChildAt(0) ?: return false
        when (ev.actionMasked) {
            // A down that reaches this view itself is taken only while the child is at its top, so
            // the moves that follow come here.
            MotionEvent.ACTION_DOWN -> return childAtTop()
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                // The content moves half the finger's travel, with upward travel counted as 0 and
                // the offset capped at twice the trigger, e.g. a 100dp drag moves it 50dp.
                child.translationY = min((ev.y - downY).coerceAtLeast(0f) / 2, triggerDistance * 2)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancel never refreshes; a release refreshes only if half the travel reaches
                // the trigger, i.e. the finger moved at least 128dp.
                val pulled = ev.actionMasked == MotionEvent.ACTION_UP && (ev.y - downY) / 2 >= triggerDistance
                dragging = false
                setRefreshing(pulled)
                // The listener runs after the content is parked in its refreshing position.
                if (pulled) listener?.onRefresh()
            }
        }
        return true
    }
}
