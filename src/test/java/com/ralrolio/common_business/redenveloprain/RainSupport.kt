package com.ralrolio.common_business.redenveloprain

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cd.ydcd.nextStarted
import com.garrilix.server.awaitMain
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.plays.activity.HbyActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopup.core.BasePopupView
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/**
 * Robolectric's main looper is paused; this moves its clock forward by ms and runs everything due
 * in that window.
 */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Like awaitMain, but the main looper's clock runs too (100 ms a turn), for animations that start once the network answered. */
fun awaitTicking(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "Nothing came in $timeoutMs ms" }
        idleFor(100)
        // The short real sleep lets network threads answer between clock turns.
        Thread.sleep(5)
    }
}

/** The rain, opened by its activity as the home tab's task rule 3 opens it. */
fun openRain(): HbyActivity {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    // Starting from the application context, not an activity, needs FLAG_ACTIVITY_NEW_TASK.
    app.startActivity(Intent(app, HbyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    return nextStarted(HbyActivity::class.java)!!
}

/**
 * Assumes the rain fragment is the first fragment of the activity; anything else fails the cast.
 */
val Activity.rain: RedEnvelopRainFallingFragment
    get() = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first() as RedEnvelopRainFallingFragment

/** Runs the 3-2-1 count-down until the server's round is there. */
fun RedEnvelopRainFallingFragment.countDown() {
    // Three seconds cover the 3-2-1 count-down before the server's round is awaited.
    idleFor(3000)
    awaitMain { mViewModel.redFallInfo().value != null }
}

/** Lets the round's time run out and waits for [done]. */
fun RedEnvelopRainFallingFragment.endRound(done: () -> Boolean) {
    // The round's 10 s (the count-down starts at "10") plus half a second to spare.
    idleFor(10_500)
    awaitMain(done = done)
}

/** Slides the captcha that the withdraw asks for. */
fun passCaptcha() {
    awaitMain { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content)
        .findViewWithTag<View>(com.netease.nis.captcha.Captcha.TAG_SLIDER).performClick()
}

/** The popup shown last over this activity, if one is shown. */
fun Activity.popup(): BasePopupView? {
    val content = findViewById<ViewGroup>(android.R.id.content)
    // Popups are added as children of the content view, so the last child is the one on top.
    return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<BasePopupView>().lastOrNull()
}

/** Waits for a popup of [type] and returns it. */
fun <T : BasePopupView> Activity.awaitPopup(type: Class<T>): T {
    awaitMain { type.isInstance(popup()) }
    // awaitMain only returns once popup() is of the type, which excludes null, so the cast and !!
    // hold.
    return type.cast(popup())!!
}

fun BasePopupView.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Taps [id] in the popup; advised clicks need half a second between taps of the same view. */
fun BasePopupView.tap(id: Int) {
    findViewById<View>(id).performClick()
    // 600 ms keeps the next tap on the same view past the half-second gap advised clicks require.
    idleFor(600)
}

fun View.touch(x: Float, y: Float) {
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
}

/** Calls the server directly, as an earlier page visit would have. */
fun serverGet(baseUrl: String, pathAndQuery: String): JsonObject =
    JsonParser.parseString(URL(baseUrl + pathAndQuery).readText()).asJsonObject

/** Plays whole rounds on the server before the page opens, each giving [golds] gold. */
fun playedBefore(baseUrl: String, vararg golds: Int) {
    for (gold in golds) {
        // Each round needs its own roundId from rain/start before rain/consume can book gold to
        // it.
        val round = serverGet(baseUrl, "rain/start").getAsJsonObject("data").get("roundId").asString
        serverGet(baseUrl, "rain/consume?round=$round&gold=$gold")
    }
}
