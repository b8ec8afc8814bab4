package com.garrilix.answer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cd.ydcd.idleMain
import com.garrilix.common.utils.SwitchUtils
import com.lxj.xpopup.core.BasePopupView
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Taps [view] the way a user does: later than the half-second click guard allows, then lets the main thread run. */
fun tap(view: View) {
    // Moves the last click far into the past so the guard never treats this tap as a repeat.
    SwitchUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
    // 600 ms is past the half-second guard.
    ShadowSystemClock.advanceBy(Duration.ofMillis(600))
    // performClick returns false when no listener is set, which would silently test nothing.
    check(view.performClick()) { "nothing listens to $view" }
    idleMain()
}

/** The popup of type [T] shown over this activity, if any. */
inline fun <reified T : BasePopupView> Activity.popup(): T? =
    findViewById<ViewGroup>(android.R.id.content).let { content ->
        (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().firstOrNull { it.isShow }
    }

/** The row view of [position], laying the list out first if needed. */
fun RecyclerView.row(position: Int): View {
    // An unattached list has no bound rows, so it is laid out at a fixed 1080 × 4000 first.
    if (findViewHolderForAdapterPosition(position) == null) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Pulls [layout] down as a user does to refresh. */
fun pullToRefresh(layout: SwipeRefreshLayout) {
    // Setting isRefreshing does not call the listener, so it is read from the private field and
    // called directly.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(layout) as SwipeRefreshLayout.OnRefreshListener
    layout.isRefreshing = true
    listener.onRefresh()
    idleMain()
}

/** The one view under [root] showing [text], shown or not. */
fun viewWithText(root: View, text: String): View {
    val found = ArrayList<View>()
    fun walk(view: View) {
        if (view is android.widget.TextView && view.text.toString() == text) found.add(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    walk(root)
    // single() fails on zero or several matches, so the text must be unique under root.
    return found.single()
}
