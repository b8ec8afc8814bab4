/*
 * Tests which result dialogs follow a rain round that ends by running out of time, with the
 * withdraw progress set by rounds played on the server beforehand. playRound seeds those rounds
 * and opens HbyActivity. It then runs the count-down and advances past the round's end until a
 * popup is shown, without tapping a packet. Each test then walks the dialog chain with tap(),
 * whose 600 ms pause keeps the next click from being dropped.
 */
package com.ralrolio.common_business.redenveloprain

import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.ralrolio.common_business.R
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDiffDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDiffFirstDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultMoneyDiffDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWaitFirstWithdrawDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWaitWithdrawDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Round ends outside the guide: the server's progress picks the result dialogs. */
@RunWith(RobolectricTestRunner::class)
class RainResultTest {

    @get:Rule
    val server = ServerRule()

    /**
     * The varargs are the gold of each earlier round, in order; the round opened here is the next
     * one of the day.
     */
    private fun playRound(vararg before: Int) = run { playedBefore(server.baseUrl, *before); openRain() }.also {
        it.rain.countDown()
        it.rain.endRound { it.popup() != null }
    }

    @Test
    fun aTenthOfAYuanMissingShowsTheMoneyDifferenceThenTheFirstWithdrawWait() {
        // With 1000 + 1000 gold before, the server's progress gives 66.67% and 0.10 yuan short,
        // shown only after the first-withdraw coin dialog.
        val activity = playRound(1000, 1000)
        activity.awaitPopup(RedFallResultCoinDiffFirstDialog::class.java).tap(R.id.tvConfirm)
        val diff = activity.awaitPopup(RedFallResultMoneyDiffDialog::class.java)
        assertEquals("提现进度66.67%", diff.text(R.id.tvTop))
        assertEquals("仅差0.10元", diff.text(R.id.tvDiff))
        diff.tap(R.id.ivClose)
        activity.awaitPopup(RedWaitFirstWithdrawDialog::class.java).tap(R.id.tvConfirm)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFewGoldMissingShowsTheCoinDifferenceThenTheWithdrawWait() {
        // Three earlier rounds of 1000, 1000 and 995 leave 5 gold short, so the plain
        // coin-difference dialog comes first and the chain ends in the withdraw wait.
        val activity = playRound(1000, 1000, 995)
        val coins = activity.awaitPopup(RedFallResultCoinDiffDialog::class.java)
        assertEquals("再得5金币即可提现", coins.text(R.id.tvDetail))
        coins.tap(R.id.ivClose)
        val diff = activity.awaitPopup(RedFallResultMoneyDiffDialog::class.java)
        assertEquals("仅差5金币", diff.text(R.id.tvDiff))
        diff.tap(R.id.tvConfirm)
        val wait = activity.awaitPopup(RedWaitWithdrawDialog::class.java)
        assertEquals("仅差5金币，明天再来即可提现", wait.text(R.id.tvText))
        wait.tap(R.id.ivClose)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDaysLastRoundShowsThePlainCoinResult() {
        val activity = playRound(0, 0, 0, 0)
        val coins = activity.awaitPopup(RedFallResultCoinDialog::class.java)
        // Checks the exact class, since awaitPopup's isInstance would also accept a subclass.
        assertEquals(RedFallResultCoinDialog::class.java, coins.javaClass)
        assertEquals("约0.00元，已存入钱包", coins.text(R.id.tvDetail))
        coins.tap(R.id.tvConfirm)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theThirdRoundCompletesTheDailyTask() {
        playRound(0, 0)
        // Advances the clock 600 ms before waiting, so a toast posted with a delay after this
        // third round can show.
        idleFor(600)
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励", ShadowToast.getTextOfLatestToast())
    }
}
