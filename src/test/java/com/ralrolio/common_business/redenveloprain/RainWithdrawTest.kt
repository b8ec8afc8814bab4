/*
 * Tests the withdraws the rain leads to. One is the cash envelope from tapping empty space, whose
 * amount and path depend on the rounds played before. The other is the full progress after three
 * 1000-gold rounds. The @Before and @After hooks register and unregister events around every test,
 * so posted WithdrawSuccessEvent and RedRainStateEvent can be checked. Payouts are confirmed on
 * the server side through records(), which lists the withdraw records.
 */
package com.ralrolio.common_business.redenveloprain

import android.view.View
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.event.RedRainStateEvent
import com.garrilix.common.event.WithdrawSuccessEvent
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.ralrolio.common_business.R
import com.ralrolio.common_business.redenveloprain.dialog.MakePaymentDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinFinishDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWithdrawDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper

/** The withdraws the rain leads to: a round's cash envelope (tap on empty space) and the full progress. */
@RunWith(RobolectricTestRunner::class)
class RainWithdrawTest {

    @get:Rule
    val server = ServerRule()

    class Events {
        val posted = mutableListOf<Any>()

        @Subscribe
        fun on(event: WithdrawSuccessEvent) {
            posted.add(event)
        }

        @Subscribe
        fun on(event: RedRainStateEvent) {
            posted.add(event)
        }
    }

    /**
     * A fresh recorder per test instance, registered by listen().
     */
    private val events = Events()

    @Before
    fun listen() = EventBus.getDefault().register(events)

    @After
    fun stopListening() = EventBus.getDefault().unregister(events)

    /** Opens the rain after [before] rounds and taps beside the packets. */
    private fun cashTap(vararg before: Int) = run { playedBefore(server.baseUrl, *before); openRain() }.also {
        it.rain.countDown()
        val view = it.rain.mDatabind.redPacketView
        // The pixel at (1, height − 1) lies beside the packets, so this is the empty-space tap
        // that ends the round with a cash envelope.
        view.touch(1f, view.height - 1f)
    }

    private fun records() = serverGet(server.baseUrl, "rain/records").getAsJsonArray("list")

    @Test
    fun aSmallEnvelopeBindsAlipayAndIsPaidOut() {
        // After one earlier round the envelope is 0.2 yuan and goes straight to the Alipay bind
        // dialog, with no pay type choice.
        val activity = cashTap(0)
        val bind = activity.awaitPopup(PayBindDialog::class.java)
        assertEquals("绑定支付宝后即可提现到账", bind.text(R.id.tvText))
        bind.findViewById<View>(R.id.tvBind).performClick()
        val paid = activity.awaitPopup(MakePaymentDialog::class.java)
        assertEquals("0.2元", paid.text(R.id.tvMoney))
        assertEquals("已打款到支付宝", paid.text(R.id.tvPayType))
        // The server holds the 0.2 record before the payout dialog is confirmed.
        assertEquals("0.2", records()[0].asJsonObject.get("money").asString)
        paid.tap(R.id.tvConfirm)
        assertTrue(activity.isFinishing)
        // Confirming finishes the page and posts WithdrawSuccessEvent.
        assertTrue(events.posted.any { it is WithdrawSuccessEvent })
    }

    @Test
    fun cancellingThePayTypeSendsNoWithdraw() {
        // After two earlier rounds the envelope is 0.3 yuan and the pay type choice comes first.
        val activity = cashTap(0, 0)
        val choose = activity.awaitPopup(WithdrawSelectPayTypeDialog::class.java)
        choose.findViewById<View>(R.id.tvCancel).performClick()
        idleFor(1000)
        // Cancelling leaves no popup, keeps the page open and writes no record.
        assertNull(activity.popup())
        assertFalse(activity.isFinishing)
        assertEquals(0, records().size())
    }

    @Test
    fun choosingWeChatBindsItPassesTheCaptchaAndIsPaidOut() {
        val activity = cashTap(0, 0)
        val choose = activity.awaitPopup(WithdrawSelectPayTypeDialog::class.java)
        assertEquals("最低0.3元", choose.text(R.id.tvMinDesc))
        choose.findViewById<View>(R.id.tvTypeWx).performClick()
        choose.findViewById<View>(R.id.tvConfirm).performClick()
        val bind = activity.awaitPopup(PayBindDialog::class.java)
        assertEquals("绑定微信后即可提现到账", bind.text(R.id.tvText))
        bind.findViewById<View>(R.id.tvBind).performClick()
        // Binding WeChat brings up the captcha; only after it is slid does the payout dialog
        // appear, and the record stores payType 1.
        passCaptcha()
        val paid = activity.awaitPopup(MakePaymentDialog::class.java)
        assertEquals("0.3元", paid.text(R.id.tvMoney))
        assertEquals("已打款到微信零钱", paid.text(R.id.tvPayType))
        assertEquals(1, records()[0].asJsonObject.get("payType").asInt)
    }

    @Test
    fun aFullProgressIsWithdrawnAfterBindingAndTheCaptcha() {
        // The URL stored under ke_fu_url is what the finished-withdraw dialog opens in
        // WebViewActivity as its Url extra.
        SpHelper.putString("ke_fu_url", server.baseUrl + "kefu")
        playedBefore(server.baseUrl, 1000, 1000, 1000)
        val activity = openRain()
        activity.rain.countDown()
        activity.rain.endRound { activity.popup() != null }
        // Three 1000-gold rounds fill the progress, so the round ends in
        // RedFallResultCoinFinishDialog; confirming leads through the pay type, bind and captcha
        // steps.
        activity.awaitPopup(RedFallResultCoinFinishDialog::class.java).tap(R.id.tvConfirm)
        activity.awaitPopup(WithdrawSelectPayTypeDialog::class.java).findViewById<View>(R.id.tvConfirm).performClick()
        activity.awaitPopup(PayBindDialog::class.java).findViewById<View>(R.id.tvBind).performClick()
        passCaptcha()
        val done = activity.awaitPopup(RedWithdrawDialog::class.java)
        assertEquals("0.3", records()[0].asJsonObject.get("money").asString)
        done.binding!!.ensureTv.performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(server.baseUrl + "kefu", page.getStringExtra("Url"))
        activity.rain.mDatabind.ivClose.performClick()
        // After a successful withdraw, closing posts a RedRainStateEvent with isWithdrawSucceeded
        // true as the last event.
        assertTrue((events.posted.last() as RedRainStateEvent).isWithdrawSucceeded)
    }

    @Test
    fun aFailedWithdrawClosesThePageWithTheServersMessage() {
        val activity = cashTap(0)
        activity.awaitPopup(PayBindDialog::class.java)
        // the envelope is paid out elsewhere meanwhile
        serverGet(server.baseUrl, "rain/bind?type=2&code=x")
        serverGet(server.baseUrl, "rain/withdraw?money=0.2&tid=r2&type=1&channel=2&payType=2")
        // Tapping tvBind now makes the app's own withdraw fail, and the page finishes with the
        // server's message as a toast.
        activity.popup()!!.findViewById<View>(R.id.tvBind).performClick()
        awaitMain { activity.isFinishing }
        assertEquals("该红包已提现或不存在", ShadowToast.getTextOfLatestToast())
    }
}
