package com.ralrolio.common_business.redenveloprain

import android.view.View
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.ralrolio.common_business.R
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDiffFirstDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultContinueDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class RainRoundTest {

    @get:Rule
    val server = ServerRule()

    @Test
    fun theCountDownLeadsIntoTheServersRound() {
        val rain = openRain().rain
        val binding = rain.mDatabind
        assertEquals(View.VISIBLE, binding.countdownImage.visibility)
        assertEquals(View.VISIBLE, binding.tvTip.visibility)
        rain.countDown()
        assertEquals(View.GONE, binding.countdownImage.visibility)
        assertEquals(View.VISIBLE, binding.redPacketView.visibility)
        awaitMain { binding.tvCountdownNum.text == "10" }
        idleFor(2000)
        assertEquals("8", binding.tvCountdownNum.text)
    }

    @Test
    fun tappingAPacketAddsItsGold() {
        val rain = openRain().rain
        rain.countDown()
        rain.mViewModel.random = object : Random() {
            override fun nextInt(bound: Int) = 0
        }
        idleFor(1000)
        val view = rain.mDatabind.redPacketView
        val packet = view.items.first()
        view.touch(packet.x, packet.y)
        assertEquals(100, rain.mViewModel.getGoldCount())
        assertEquals("+100", (rain.mDatabind.clickResultView.getChildAt(0) as android.widget.TextView).text)
    }

    @Test
    fun theGuideRoundEndsInTheContinueDialog() {
        val activity = openRain()
        val rain = activity.rain
        rain.countDown()
        rain.endRound { activity.popup() != null }
        val result = activity.awaitPopup(RedFallResultCoinDiffFirstDialog::class.java)
        assertEquals("+0金币", result.text(R.id.tvGold))
        result.tap(R.id.tvConfirm)
        val next = activity.awaitPopup(RedFallResultContinueDialog::class.java)
        assertEquals("还差0.3元即可提现", next.text(R.id.tvMoney))
        assertTrue(!activity.isFinishing)
    }
}
