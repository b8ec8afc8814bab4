/*
 * Tests one rain round from the count-down to its end: the timer, tapping packets and empty space,
 * the guide round's result and restarting by video. They also cover the close events, a day with
 * no rounds left and opening from another activity. Most tests open HbyActivity through openRain,
 * reach the rain fragment as its first fragment and call countDown, which advances 3 s and waits
 * for the server's round info. Events records posted EventBus events in arrival order.
 */
package com.ralrolio.common_business.redenveloprain

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.nextStarted
import com.garrilix.common.event.RedRainStateEvent
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.ralrolio.common_business.R
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDiffFirstDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultContinueDialog
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CloseRedRainEvent
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class RainRoundTest {

    @get:Rule
    val server = ServerRule()

    /**
     * Subscriber that keeps every CloseRedRainEvent and RedRainStateEvent in the order received; a
     * test registers it before acting and unregisters it afterwards.
     */
    class Events {
        val posted = mutableListOf<Any>()

        @Subscribe
        fun on(event: CloseRedRainEvent) {
            posted.add(event)
        }

        @Subscribe
        fun on(event: RedRainStateEvent) {
            posted.add(event)
        }
    }

    @Test
    fun theCountDownLeadsIntoTheServersRound() {
        val rain = openRain().rain
        val binding = rain.mDatabind
        assertEquals(View.VISIBLE, binding.countdownImage.visibility)
        assertEquals(View.VISIBLE, binding.tvTip.visibility)
        rain.countDown()
        assertEquals(View.GONE, binding.countdownImage.visibility)
        assertEquals(View.VISIBLE, binding.redPacketView.visibility)
        // The server's round sets the timer to 10; 2 s of looper time then bring it to 8, one step
        // a second.
        awaitMain { binding.tvCountdownNum.text == "10" }
        idleFor(2000)
        assertEquals("8", binding.tvCountdownNum.text)
    }

    @Test
    fun tappingAPacketAddsItsGoldAndAMissShowsEmpty() {
        val rain = openRain().rain
        rain.countDown()
        var draw = 0
        // Makes every nextInt return draw: here draw 0 gives a 100-gold packet and draw 8 gives
        // the empty result, so the count stays at 100.
        rain.mViewModel.random = object : Random() {
            override fun nextInt(bound: Int) = draw
        }
        // One second of falling gives the packet view items to touch; each touch hits the last
        // item at its own coordinates.
        idleFor(1000)
        val view = rain.mDatabind.redPacketView
        view.items.last().let { view.touch(it.x, it.y) }
        assertEquals(100, rain.mViewModel.getGoldCount())
        draw = 8
        view.items.last().let { view.touch(it.x, it.y) }
        assertEquals(100, rain.mViewModel.getGoldCount())
        val shown = rain.mDatabind.clickResultView
        // clickResultView holds one TextView per tap, in tap order.
        assertEquals(listOf("+100", "空"), (0 until shown.childCount).map { (shown.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun tappingEmptySpaceEndsTheRoundAtOnce() {
        playedBefore(server.baseUrl, 0)
        val activity = openRain()
        val rain = activity.rain
        rain.countDown()
        val view = rain.mDatabind.redPacketView
        // A touch at the bottom-left corner, away from the packets, ends the round at once and
        // sets the timer to 0.
        view.touch(1f, view.height - 1f)
        assertEquals("0", rain.mDatabind.tvCountdownNum.text)
        awaitMain { rain.mViewModel.consumeResult().value != null }
        // With one earlier round and this one played, the server reports 3 rounds left.
        assertEquals(3, rain.mViewModel.consumeResult().value!!.left)
    }

    @Test
    fun theGuideRoundEndsInTheContinueDialog() {
        val activity = openRain()
        activity.rain.countDown()
        activity.rain.endRound { activity.popup() != null }
        val result = activity.awaitPopup(RedFallResultCoinDiffFirstDialog::class.java)
        assertEquals("+0金币", result.text(R.id.tvGold))
        result.tap(R.id.tvConfirm)
        val next = activity.awaitPopup(RedFallResultContinueDialog::class.java)
        // The guide round gives no gold, so the continue dialog still asks for 0.3 yuan and the
        // page stays open.
        assertEquals("还差0.3元即可提现", next.text(R.id.tvMoney))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun continuingWithAVideoRestartsTheRainOnce() {
        val activity = openRain()
        activity.rain.countDown()
        activity.rain.endRound { activity.popup() != null }
        activity.awaitPopup(RedFallResultCoinDiffFirstDialog::class.java).tap(R.id.tvConfirm)
        val next = activity.awaitPopup(RedFallResultContinueDialog::class.java)
        // a repeat tap within half a second is dropped by the click advice
        next.findViewById<View>(R.id.tvVideo).performClick()
        next.findViewById<View>(R.id.tvVideo).performClick()
        // The video path finishes this activity and hosts a new rain fragment without starting
        // another activity, which the null nextStartedActivity checks.
        awaitMain { activity.isFinishing }
        val restarted = hostedFragment() as RedEnvelopRainFallingFragment
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(View.VISIBLE, restarted.mDatabind.countdownImage.visibility)
        // The restarted fragment is back at its count-down with no round info yet.
        assertNull(restarted.mViewModel.redFallInfo().value)
        val left = serverGet(server.baseUrl, "rain/update").getAsJsonObject("data").getAsJsonObject("update")
        // The server's gold_yu_shu after the restart is read straight from rain/update.
        assertEquals(5, left.get("gold_yu_shu").asInt)
    }

    @Test
    fun closingPostsTheCloseAndTheStateEvents() {
        val events = Events().also { EventBus.getDefault().register(it) }
        val activity = openRain()
        activity.rain.mDatabind.ivClose.performClick()
        assertTrue(activity.isFinishing)
        // Closing posts CloseRedRainEvent first, then a RedRainStateEvent with isWithdrawSucceeded
        // false, as nothing was withdrawn.
        assertTrue(events.posted[0] is CloseRedRainEvent)
        assertFalse((events.posted[1] as RedRainStateEvent).isWithdrawSucceeded)
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun withNoRoundLeftThePageLeaves() {
        playedBefore(server.baseUrl, 0, 0, 0, 0, 0)
        val activity = openRain()
        // After five earlier rounds none is left; 3 s cover the count-down, after which the page
        // finishes with a toast.
        idleFor(3000)
        awaitMain { activity.isFinishing }
        assertEquals("今日红包雨已下完，明天再来吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun taskRuleFourOpensTheRainToo() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Starting RedEnvelopesActivity from HomeActivity shows the same rain; nextStarted picks
        // up the started activity.
        home.startActivity(Intent(home, RedEnvelopesActivity::class.java))
        val activity = nextStarted(RedEnvelopesActivity::class.java)!!
        activity.rain.countDown()
        assertEquals(View.VISIBLE, activity.rain.mDatabind.redPacketView.visibility)
    }
}
