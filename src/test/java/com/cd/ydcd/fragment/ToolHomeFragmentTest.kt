/*
 * Robolectric tests of the home dashboard tab. Each test posts sticky ACTION_BATTERY_CHANGED
 * intents built by battery, creates ChargeService and opens the first home tab through dashboard.
 * It then reads the tab's views once idleMain has run the main looper. The first test follows the
 * level, estimate, temperature, voltage and charging-time fields as the plug state and the clock
 * change. The second checks which alert text reaches the TextToSpeech shadow for the switches and
 * levels stored in SpHelper. The third checks where two shortcuts lead.
 */
package com.cd.ydcd.fragment

import android.content.Intent
import android.os.BatteryManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cd.ydcd.R
import com.cd.ydcd.charge.ChargeService
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.idleMain
import com.cd.ydcd.startHome
import com.garrilix.server.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowTextToSpeech
import unnamed.SpHelper
import java.time.Duration
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class ToolHomeFragmentTest {

    @get:Rule
    val server = ServerRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Scale is fixed at 100, so level reads directly as a percent. Temperature 312 and voltage
     * 3850 are in BatteryManager's tenths of a degree and millivolts, which is why the first test
     * expects "31 °C" and "3.85V". The defaults, plugged 0 and discharging, describe a battery on
     * its own power.
     */
    private fun battery(level: Int, plugged: Int = 0, status: Int = BatteryManager.BATTERY_STATUS_DISCHARGING) =
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 3850)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status)

    /**
     * Converts to String because assertEquals against a String literal compares with equals, which
     * a non-String CharSequence would fail even with the same characters.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun dashboard(level: Int): View {
        // The broadcast is sticky and sent before the service exists, so any receiver registered
        // for ACTION_BATTERY_CHANGED gets this intent at once on registering.
        app.sendStickyBroadcast(battery(level))
        Robolectric.buildService(ChargeService::class.java).create()
        // startHome(1) must have added the tab under the tag "home_tab_1". The !! fails the test
        // at once if it did not, and requireView fails if the tab has no view yet.
        return startHome(1).supportFragmentManager.findFragmentByTag("home_tab_1")!!.requireView()
    }

    /**
     * Returns null when no TextToSpeech has been created, so the caller cannot tell "no engine"
     * from "engine but nothing spoken".
     */
    private fun lastSpoken(): String? {
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance() ?: return null
        // The shadow engine never reports its own initialisation, so SUCCESS is delivered to the
        // listener by hand before the last spoken text is read. Any speaking that waits for init
        // has then happened.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return shadowOf(tts).lastSpokenText
    }

    @Test
    @Config(instrumentedPackages = ["com.cd.ydcd.fragment"])
    fun dashboardShowsTheBatteryAndFollowsEachBroadcast() {
        val view = dashboard(50)
        assertEquals("50%", view.text(R.id.tvBatteryTop))
        assertEquals("10小时10分钟", view.text(R.id.tvCurBattery))
        assertEquals("31 °C", view.text(R.id.tvTemperature))
        assertEquals("3.85V", view.text(R.id.tvVoltage))
        // While the battery discharges, the current charging time shows the "——" placeholder.
        assertEquals("——", view.text(R.id.tvCurrentChargingTime))

        // Plugging into AC at 60% starts a charge: the current charging time fills in. The last
        // charging time stays "——" because no charge has ended yet.
        app.sendStickyBroadcast(battery(60, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING))
        idleMain()
        assertEquals("60%", view.text(R.id.tvBatteryTop))
        assertEquals(60, view.findViewById<ProgressBar>(R.id.pbCleanProgress).progress)
        assertNotEquals("——", view.text(R.id.tvCurrentChargingTime))
        assertEquals("——", view.text(R.id.tvLastChargingTime))
        // an hour on at the same level, both finish times move an hour on
        val ids = listOf(R.id.tvFilledBatteryTime, R.id.tvNextFilledBatteryTime)
        // Parses the five characters after the first '(' as a time, so the view must show a
        // zero-padded 24-hour "HH:mm" there or parse throws.
        fun finish(id: Int) = LocalTime.parse(view.text(id).substringAfter('(').take(5))
        // Expected values are taken before the clock moves. LocalTime.plusHours wraps at midnight,
        // so a finish of 23:30 is expected as 00:30, just as the view would wrap it.
        val finishes = ids.map { finish(it).plusHours(1) }
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        app.sendStickyBroadcast(battery(60, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING))
        idleMain()
        assertEquals(finishes, ids.map(::finish))

        // A plain battery(60) is unplugged and discharging. It ends the charge, so the current
        // field returns to "——" and the last-charging field now holds the charge that just ended.
        app.sendStickyBroadcast(battery(60))
        idleMain()
        assertEquals("——", view.text(R.id.tvCurrentChargingTime))
        assertNotEquals("——", view.text(R.id.tvLastChargingTime))
    }

    @Test
    fun alertsAreSpokenAtTheChosenLevels() {
        // Turns on the master switch, a "second" alert at 60 and a "third" alert at 40. Below, the
        // second fires on charging up to 60 and the third on draining down to 40.
        SpHelper.putBoolean("broadcast_total_switch", true)
        SpHelper.putBoolean("switch_second", true)
        SpHelper.putInt("second_num", 60)
        SpHelper.putBoolean("switch_third", true)
        SpHelper.putInt("third_num", 40)
        dashboard(59)
        app.sendStickyBroadcast(battery(59, BatteryManager.BATTERY_PLUGGED_USB))
        idleMain()
        // At 59% on USB neither level is met, so nothing has been spoken.
        assertEquals(null, lastSpoken())

        app.sendStickyBroadcast(battery(60, BatteryManager.BATTERY_PLUGGED_USB))
        idleMain()
        // Reaching 60% while plugged speaks the charged-to text with the level in it.
        assertEquals("当前电量已充到60%", lastSpoken())

        app.sendStickyBroadcast(battery(40))
        idleMain()
        // Unplugged at 40% speaks the used-down-to text instead.
        assertEquals("当前电量已使用到40%", lastSpoken())

        // These are stored after the service was created, so the alert settings are read when each
        // broadcast arrives.
        SpHelper.putBoolean("switch_first", true)
        SpHelper.putString("first_voice", "充好了")
        // A full battery speaks the stored "first_voice" text as given.
        app.sendStickyBroadcast(battery(100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_FULL))
        idleMain()
        assertEquals("充好了", lastSpoken())

        // With the master switch off, a drop to 40% unplugged would otherwise match the third
        // alert. The last spoken text must therefore still be the previous one.
        SpHelper.putBoolean("broadcast_total_switch", false)
        app.sendStickyBroadcast(battery(40))
        idleMain()
        assertEquals("充好了", lastSpoken())
    }

    @Test
    fun shortcutsOpenTheChargingAnimationAndSoundScreens() {
        val view = dashboard(80)
        view.findViewById<View>(R.id.clBatteryRecord).performClick()
        assertTrue(hostedFragment() is ToolVideoTypeFragment)
        // Moves the main looper a second forward, so the second click lands well apart from the
        // first and any posted navigation work has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<View>(R.id.clMainSound).performClick()
        assertTrue(hostedFragment() is ToolMainSoundFragment)
    }
}
