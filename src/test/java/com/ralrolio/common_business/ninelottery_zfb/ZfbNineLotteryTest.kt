/*
 * Robolectric tests of the lottery page reached from the home activity's pop-up: the unpaid start
 * button, a paid draw and its payout, the auto-lottery switch and the leave confirmation. Every
 * test goes through open(). open() shows NineLotteryAnimDialog over a set-up HomeActivity, taps
 * its go button, takes the hosted ZfbNineLotteryFragment and waits until lotteryBean has loaded
 * from the ServerRule's local server. Whether payment succeeds is a static switch on PayTask, and
 * the @After hook turns it off again. zfbPage() reads back what the server recorded.
 */
package com.ralrolio.common_business.ninelottery_zfb

import android.view.View
import com.alipay.sdk.app.PayTask
import com.cd.ydcd.hostedFragment
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup
import com.ralrolio.common_business.R
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryAnimDialog
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryCloseDialog
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery_zfb.ui.ZfbNineLotteryFragment
import com.ralrolio.common_business.redenveloprain.awaitPopup
import com.ralrolio.common_business.redenveloprain.idleFor
import com.ralrolio.common_business.redenveloprain.popup
import com.ralrolio.common_business.redenveloprain.serverGet
import com.ralrolio.common_business.redenveloprain.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper

/** The Alipay lottery, opened from the home tab's pop-up. */
@RunWith(RobolectricTestRunner::class)
class ZfbNineLotteryTest {

    @get:Rule
    val server = ServerRule()

    /**
     * PayTask's paid flag is set through a static call, so it outlives the test instance;
     * switching it off here keeps a paid test from making the next one paid.
     */
    @After
    fun unpaid() = PayTask.setPaidForTest(false)

    private fun open(): ZfbNineLotteryFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val popup = NineLotteryAnimDialog(home)
        // asCustom hands the builder's settings, here no dismissal on outside touch, to the popup,
        // so it must come before show().
        XPopup.Builder(home).dismissOnTouchOutside(false).asCustom(popup)
        popup.show()
        popup.findViewById<View>(R.id.tvGo).performClick()
        val page = hostedFragment() as ZfbNineLotteryFragment
        // Waiting for lotteryBean makes every test start on a loaded page; asserting on payText
        // earlier would race the request.
        awaitMain { page.mViewModel.lotteryBean.value != null }
        return page
    }

    private fun zfbPage() = serverGet(server.baseUrl, "lottery/zfb").getAsJsonObject("data")

    @Test
    fun unpaidTheStartButtonDrawsNothing() {
        val page = open()
        assertEquals("支付0.1元抽现金", page.mDatabind.payText.text)
        assertEquals(View.VISIBLE, page.mDatabind.btnJbText.visibility)
        page.mDatabind.startIv.performClick()
        // With PayTask unpaid, the start button ends in the cancel toast: no draw runs and the
        // server lists no czList entry.
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast())
        assertFalse(page.mViewModel.isLotteryRunning())
        assertEquals(0, zfbPage().getAsJsonArray("czList").size())
    }

    @Test
    fun paidTheDrawRunsAndItsPrizeIsPaidOut() {
        PayTask.setPaidForTest(true)
        val page = open()
        page.mDatabind.startIv.performClick()
        awaitMain { page.mViewModel.lotteryResult.value != null }
        assertEquals("抽奖中…", page.mDatabind.payText.text)
        assertFalse(page.mDatabind.startIv.isEnabled)
        // The draw starts once lotteryResult arrives and plays out on the looper clock; 3 s of it
        // bring up the payout dialog.
        idleFor(3000)
        val paid = page.requireActivity().awaitPopup(NineLotteryWithdrawSuccessDialog::class.java)
        assertEquals("+0.3元", paid.text(R.id.tvMoney))
        paid.findViewById<View>(R.id.tvConfirm).performClick()
        // The start button stays disabled after the payout is confirmed.
        assertEquals("明日再来", page.mDatabind.payText.text)
        assertFalse(page.mDatabind.startIv.isEnabled)
        assertEquals("支付0.1元 抽中0.3元", zfbPage().getAsJsonArray("czList")[0].asJsonObject.get("text").asString)
        // with the prize paid out the page closes without asking
        page.mDatabind.backIv.performClick()
        assertTrue(page.requireActivity().isFinishing)
    }

    @Test
    fun theAutoToggleFlipsTheSetting() {
        // The stored flag is set before open() so the page starts with auto-lottery on; each click
        // then flips both the stored value and isAutoLottery().
        SpHelper.putBoolean("KEY_AUTO_LOTTERY", true)
        val page = open()
        page.mDatabind.autoLotteryBtn.performClick()
        assertFalse(SpHelper.getBoolean("KEY_AUTO_LOTTERY", true))
        assertFalse(page.isAutoLottery())
        page.mDatabind.autoLotteryBtn.performClick()
        assertTrue(page.isAutoLottery())
    }

    @Test
    fun leavingAsksFirst() {
        val page = open()
        page.mDatabind.backIv.performClick()
        // Without a paid-out prize, back only shows NineLotteryCloseDialog; the activity finishes
        // once tvLeave is tapped, and no popup is left behind.
        assertFalse(page.requireActivity().isFinishing)
        val ask = page.requireActivity().awaitPopup(NineLotteryCloseDialog::class.java)
        ask.findViewById<View>(R.id.tvLeave).performClick()
        assertTrue(page.requireActivity().isFinishing)
        assertNull(page.requireActivity().popup())
    }
}
