/*
 * Robolectric tests of the tools tab. They cover the three cards and the settings their switches
 * store, the notification-access prompt behind the flash switch, the screen each card opens, and
 * the charge sound played on a power event. Each test starts the home screen on the tools tab and
 * reads its list of rows. A local ServerRule serves the sound file.
 */
package com.cd.ydcd.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.cd.ydcd.R
import com.cd.ydcd.charge.ChargeService
import com.cd.ydcd.dialog.PermissionDialog
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.idleMain
import com.cd.ydcd.startHome
import com.cd.ydcd.utils.LightNotificationCacheUtil
import com.garrilix.common.bean.LightApp
import com.garrilix.common.bean.ToolFindItemBean
import com.garrilix.mvvm.music.registerMusicService
import com.garrilix.server.ServerRule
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.SpHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolFindFragmentTest {

    /**
     * Serves files at a local base URL, which the charging test builds its sound URL from.
     */
    @get:Rule
    val server = ServerRule()

    private lateinit var list: RecyclerView

    private fun openTools(): ToolFindFragment {
        registerMusicService()
        // Tab 2 is the tools tab, whose fragment is added under the tag home_tab_2.
        val tools = startHome(2).supportFragmentManager.findFragmentByTag("home_tab_2") as ToolFindFragment
        list = tools.requireView().findViewById(R.id.recycler)
        return tools
    }

    private fun row(position: Int): View {
        // Runs pending main-thread work so the list has laid out its rows before a holder is
        // looked up by position.
        idleMain()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tap(position: Int) {
        // Moves the clock a second forward so a tap right after the last one is not dropped by the
        // half-second tap guard.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row(position).performClick()
    }

    @Test
    fun cardsShowTheirSwitchesAndTogglingStoresThem() {
        // Stored before the screen opens, so the video card starts checked.
        SpHelper.putBoolean("BATTERY_VIDEO_MAIN_SWITCH", true)
        openTools()
        val cards = (list.adapter as com.cd.ydcd.adapter.ToolFindAdapter).data
        assertEquals(listOf("充电提示音", "充电动画", "通知闪光"), cards.map(ToolFindItemBean::title))
        assertEquals(listOf(false, true, false), cards.map { it.checked })

        // Switching the sound card on stores true for its main switch and for each of the four
        // charging-event switches.
        row(0).findViewById<SwitchCompat>(R.id.switchView).performClick()
        for (key in listOf("SOUND_MAIN", "CHARGING_CONNECT", "CHARGING_DISCONNECT", "CHARGING_FULL", "CHARGING_LOW")) {
            assertTrue(key, SpHelper.getBoolean("BATTERY_${key}_SWITCH"))
        }
        // The video card was on, so this click turns it off.
        row(1).findViewById<SwitchCompat>(R.id.switchView).performClick()
        assertFalse(SpHelper.getBoolean("BATTERY_VIDEO_MAIN_SWITCH"))
    }

    @Test
    fun flashSwitchAsksForNotificationAccess() {
        openTools()
        // Turning the flash card on records the check and adds a PermissionDialog to the content
        // view. Confirming it opens notification-listener settings and hides the dialog.
        row(2).findViewById<SwitchCompat>(R.id.switchView).performClick()
        assertTrue(SpHelper.getBoolean("IS_LIGHT_NOTIFICATION_CHECK"))
        val content = list.rootView.findViewById<android.view.ViewGroup>(android.R.id.content)
        val dialog = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<PermissionDialog>().single()
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        val started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started.action)
        assertFalse(dialog.isShow)
    }

    @Test
    fun cardsOpenTheirScreensAndTheFlashScreenWaitsForTheAppList() {
        openTools()
        tap(0)
        assertTrue(hostedFragment() is ToolMainSoundFragment)
        tap(1)
        assertTrue(hostedFragment() is ToolVideoTypeFragment)

        // With no cached app list, the flash card opens nothing and shows a wait toast. Once a
        // list is set, the same tap opens the flash screen.
        LightNotificationCacheUtil.setLightAppList(null)
        tap(2)
        assertNull(hostedFragment())
        assertEquals("正在初始化数据，请稍候", ShadowToast.getTextOfLatestToast())
        LightNotificationCacheUtil.setLightAppList(listOf(LightApp("Mail", "com.example.mail", ColorDrawable())))
        tap(2)
        assertTrue(hostedFragment() is ToolLightFragment)
    }

    @Test
    fun chargingEventsPlayTheChosenSoundWhenSwitchedOn() {
        var player: ShadowMediaPlayer? = null
        // Keeps the shadow of the latest MediaPlayer created, so the test can read its source and
        // state.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val url = server.baseUrl + "media/sounds/1.mp3"
        // Each frame drawn moves the clock on, so the sound lasts longer than the screen's late loads can draw.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60000, 0))
        // The main sound switch is on but the connect-event switch is not yet, so the first
        // connect broadcast must play nothing.
        SpHelper.putBoolean("BATTERY_SOUND_MAIN_SWITCH", true)
        SpHelper.putString("BATTERY_CHARGING_CONNECT_VOICE", url)
        openTools()
        // Creates the charge service that handles the power broadcasts below.
        Robolectric.buildService(ChargeService::class.java).create()
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idleMain()
        // No data source was set, so no sound was loaded.
        assertNull(player!!.dataSource)

        // With the connect switch on too, the next connect event loads the chosen URL and starts
        // playback.
        SpHelper.putBoolean("BATTERY_CHARGING_CONNECT_SWITCH", true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idleMain()
        assertEquals(DataSource.toDataSource(url), player!!.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
    }
}
