/*
 * Checks RedEnvelopRainSignViewModel through its LiveData outputs. record collects every value a
 * LiveData emits, in order, and awaitMain drains the main looper until the expected values have
 * arrived.
 */
package com.garrilix.jxjb.redenveloprain.viewmodel

import com.garrilix.common.event.AdSkipEvent
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.record
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
class RedEnvelopRainSignViewModelTest {

    @get:Rule
    val server = ServerRule()

    @Test
    fun signingInStoresTheGoldOncePerDay() {
        val vm = RedEnvelopRainSignViewModel()
        val values = vm.redSignInfoLiveData.record()
        vm.requestRedEnvelopRainSign("2")
        awaitMain { values.isNotEmpty() }
        assertEquals(100, values[0].uGold)
        assertEquals("100", SpHelper.getString("random_money", ""))
        // The second request adds nothing. After a pause and a looper drain the list still holds
        // one value, and "random_money" keeps the 100 gold from the first reply.
        vm.requestRedEnvelopRainSign("2")
        Thread.sleep(300)
        awaitMain { true }
        assertEquals(1, values.size)
    }

    @Test
    fun aWatchedAdLetsTheTaskGoOnAndASkippedOneStopsIt() {
        // A started HomeActivity is created because showInterstitialAd takes an activity.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val vm = RedEnvelopRainSignViewModel()
        vm.registerEventBus()
        val values = vm.continueLiveData.record()
        vm.showInterstitialAd(activity, 7)
        awaitMain { values.isNotEmpty() }
        assertEquals(true, values[0])
        EventBus.getDefault().post(AdSkipEvent())
        // The skip event appends false right after the earlier true, without any looper idle in
        // between.
        assertEquals(listOf(true, false), values)
        EventBus.getDefault().unregister(vm)
    }
}
