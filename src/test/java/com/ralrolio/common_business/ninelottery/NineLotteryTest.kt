/*
 * Hosts NineLotteryFragment directly and drives its draws against the ServerRule's server. open()
 * can pre-spend draws on the server and set the auto-draw flag in SpHelper before hosting. It then
 * waits for the lottery data. draw() taps start and waits until the run stops and the remaining
 * count changes. Prize outcomes come from dialogs, EventBus events and toasts. forgetTheTaps
 * resets SwitchUtils' static tap time before and after each test, so taps in one test are not
 * blocked by another's.
 */
package com.ralrolio.common_business.ninelottery

import android.view.View
import com.cd.ydcd.host
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.record
import com.ralrolio.common_business.R
import com.ralrolio.common_business.ninelottery.dialog.HomeRandomTxDialog
import com.ralrolio.common_business.ninelottery.dialog.NewTwoWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery.dialog.gold.NineLotteryGoldDialogFragment
import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment
import com.ralrolio.common_business.redenveloprain.awaitPopup
import com.ralrolio.common_business.redenveloprain.awaitTicking
import com.ralrolio.common_business.redenveloprain.idleFor
import com.ralrolio.common_business.redenveloprain.serverGet
import com.ralrolio.common_business.redenveloprain.text
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper

/** The cash lottery, opened the way the home's lottery task opens it (BaseReplaceFragmentActivity). */
@RunWith(RobolectricTestRunner::class)
class NineLotteryTest {

    @get:Rule
    val server = ServerRule()

    /**
     * SwitchUtils' tap guard keeps its last tap in a static field, which outlives a test while the
     * clock starts over in the next: each test here starts with it, and leaves it, as the app starts.
     */
    @Before
    @After
    fun forgetTheTaps() {
        // setLong(null, …) writes the static field directly, so no instance is involved.
        SwitchUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -500L)
    }

    private fun open(auto: Boolean = false, drawnBefore: Int = 0): NineLotteryFragment {
        // Each pre-spent draw is a direct server call, so the page opens with fewer draws left.
        repeat(drawnBefore) { serverGet(server.baseUrl, "lottery/gold/draw") }
        SpHelper.putBoolean("KEY_AUTO_LOTTERY", auto)
        // Returns only after nineLotteryLiveData holds the first server answer.
        return host(NineLotteryFragment()).also { page -> awaitMain { page.mViewModel.nineLotteryLiveData.value != null } }
    }

    private fun NineLotteryFragment.draw() {
        val before = mDatabind.countText.text.toString()
        mDatabind.startIv.performClick()
        // awaitTicking waits on the running flag and on the count text, since the count changes
        // only after the animation ends.
        awaitTicking { !mViewModel.isLotteryRunning && mDatabind.countText.text != before }
    }

    private fun NineLotteryFragment.goldDialog(): NineLotteryGoldDialogFragment {
        // The gold dialog is added under the tag NineLotteryFragment in the page's child manager.
        awaitMain { childFragmentManager.findFragmentByTag("NineLotteryFragment") != null }
        return childFragmentManager.findFragmentByTag("NineLotteryFragment") as NineLotteryGoldDialogFragment
    }

    /**
     * Collects every GoldCloseEvent posted while it is registered; tests register it and
     * unregister it themselves.
     */
    class Events {
        val closed = mutableListOf<GoldCloseEvent>()

        @Subscribe
        fun on(event: GoldCloseEvent) {
            closed.add(event)
        }
    }

    @Test
    fun theCountsAndCellsComeFromTheServer() {
        val page = open()
        // A fresh user has 10 draws, so the video offer stays hidden; the grid has 9 cells.
        assertEquals("10", page.mDatabind.countText.text)
        assertEquals(View.GONE, page.mDatabind.adText.visibility)
        assertEquals(9, page.mDatabind.lotteryGrid.adapter.count)
        assertEquals("天天抽，最高可得0.3元现金", page.mDatabind.marquee.text)
    }

    @Test
    fun aDrawRunsToItsCellAndGrantsTheGold() {
        val page = open()
        // record() collects each refreshListLiveData value; one draw's run emits 17 of them before
        // it stops on cell 0.
        val lit = page.mViewModel.refreshListLiveData.record()
        page.draw()
        assertEquals(17, lit.size)
        assertTrue(page.mViewModel.nineLotteryLiveData.value!!.list!![0].isSelect)
        assertEquals("9", page.mDatabind.countText.text)
        val gold = page.goldDialog()
        idleFor(100)
        assertEquals("+88金币", gold.requireView().findViewById<android.widget.TextView>(R.id.tvGold).text)
        val events = Events().also { EventBus.getDefault().register(it) }
        gold.requireView().findViewById<View>(R.id.tvClaim).performClick()
        idleFor(100)
        // Closing the page after claiming posts one GoldCloseEvent carrying the 88 gold.
        page.mDatabind.closeBtn.performClick()
        assertTrue(page.requireActivity().isFinishing)
        assertEquals(88, events.closed.single().gold)
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun autoModeDrawsOnAfterEachPrize() {
        // With auto on, the first draw starts by itself, leaving 9; claiming its gold starts the
        // next, leaving 8.
        val page = open(auto = true)
        awaitTicking { page.mDatabind.countText.text == "9" }
        page.goldDialog().requireView().findViewById<View>(R.id.tvClaim).performClick()
        awaitTicking { page.mDatabind.countText.text == "8" }
    }

    @Test
    fun aCashPrizeIsWithdrawn() {
        // Two draws are spent beforehand, so this is the third draw, which the server answers with
        // the 0.3 cash prize.
        val page = open(drawnBefore = 2)
        page.draw()
        val prize = page.requireActivity().awaitPopup(HomeRandomTxDialog::class.java)
        assertEquals("0.3元", prize.text(R.id.tvMoney))
        prize.findViewById<View>(R.id.tvWithdraw).performClick()
        val paid = page.requireActivity().awaitPopup(NewTwoWithdrawSuccessDialog::class.java)
        assertEquals("+0.3元", paid.text(R.id.tvMoney))
        assertEquals("已到账支付宝", paid.text(R.id.tvPayType))
        // The withdraw info keeps the prize's tid, g3.
        assertEquals("g3", page.mViewModel.withdrawInfoBean!!.tid)
    }

    @Test
    fun theFifthDrawCompletesTheDailyTask() {
        // Three draws plus the g3 withdrawal done on the server, then one more through open(),
        // make the page's draw the fifth of the day.
        serverGet(server.baseUrl, "lottery/gold/draw")
        serverGet(server.baseUrl, "lottery/gold/draw")
        serverGet(server.baseUrl, "lottery/gold/draw")
        serverGet(server.baseUrl, "lottery/withdraw?tid=g3&money=0.3&pay_type=2&type=1")
        val page = open(drawnBefore = 1)
        page.draw()
        idleFor(600)
        assertEquals("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withNoDrawsLeftAVideoAddsSome() {
        // Ten draws use the whole daily count, and the withdrawal clears the pending cash prize,
        // so the page opens at 0 with the video offer shown.
        repeat(10) { serverGet(server.baseUrl, "lottery/gold/draw") }
        serverGet(server.baseUrl, "lottery/withdraw?tid=g3&money=0.3&pay_type=2&type=1")
        val page = open()
        assertEquals("0", page.mDatabind.countText.text)
        assertEquals("限时+3", page.mDatabind.adText.text)
        // With no draws left, the start button runs the video path, which adds 3 draws and hides
        // the offer.
        page.mDatabind.startIv.performClick()
        awaitMain { page.mDatabind.countText.text == "3" }
        assertEquals(View.GONE, page.mDatabind.adText.visibility)
    }

    @Test
    fun switchingAutoOnBeforeThereIsDataDrawsNothingYet() {
        // With the server stopped, the first load fails and only a toast appears;
        // nineLotteryLiveData stays empty.
        server.server.stop()
        SpHelper.putBoolean("KEY_AUTO_LOTTERY", false)
        val page = host(NineLotteryFragment())
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        // Turning auto on without data sets the flag, but no draw starts and the page stays open.
        page.mDatabind.autoBtn.performClick()
        assertTrue(page.isAutoLottery())
        assertFalse(page.mViewModel.isLotteryRunning)
        assertFalse(page.requireActivity().isFinishing)
    }
}
