/*
 * Robolectric tests of choosing alert sounds. ToolMainSoundFragment lists one sound per event and
 * opens ToolSelectSoundFragment. That screen's pager holds an online tab fed from the ServerRule
 * server and a local tab fed from the media store. picker stores the event type under
 * "SELECT_SETTING_SOUND_TYPE", registers the music service and hooks ShadowMediaPlayer creation
 * before hosting the picker over the second home tab. tab turns the pager and returns the page's
 * child fragment, and rows and click reach and tap a row's views. The tests check paging, preview
 * play and pause, the pause on power connect, the handling of a failed load, the permission path
 * and the key under which a chosen sound is stored.
 */
package com.cd.ydcd.fragment

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cd.ydcd.R
import com.cd.ydcd.adapter.ToolNewMusicAdapter
import com.cd.ydcd.charge.ChargeService
import com.cd.ydcd.host
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.idleMain
import com.cd.ydcd.startHome
import com.garrilix.mvvm.music.registerMusicService
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
class ToolSoundTest {

    @get:Rule
    val server = ServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the shadow of the latest MediaPlayer created, set by the listener in picker. It stays
     * null until a preview creates a player.
     */
    private var player: ShadowMediaPlayer? = null

    /** The device's media store, as Robolectric holds none: two sounds. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with the same two rows, whatever the uri, selection or sort. Values
         * fill columns in projection order, so the caller's projection must name exactly two
         * columns, path first and title second; MatrixCursor.addRow throws on any other count.
         * insert, delete and update change nothing.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply {
                addRow(arrayOf("/sdcard/Ringtones/bell.ogg", "Bell"))
                addRow(arrayOf("/sdcard/Ringtones/chime.ogg", "Chime"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun picker(type: Int): ToolSelectSoundFragment {
        // The create listener and the stored type are set before host, so they are in place
        // whenever the picker creates a player or reads its type.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        registerMusicService()
        SpHelper.putInt("SELECT_SETTING_SOUND_TYPE", type)
        return host(ToolSelectSoundFragment(), from = startHome(2))
    }

    private fun Fragment.tab(index: Int): Fragment {
        val pager = requireView().findViewById<ViewPager2>(R.id.vpNews)
        pager.currentItem = index
        idleMain()
        // Index 0 maps to the online page class and 1 to the local page class. idleMain lets
        // ViewPager2 create the page first; first throws if that page's fragment is not among the
        // children.
        return childFragmentManager.fragments.first { it.javaClass == listOf(ToolOnlineSoundFragment::class.java, ToolLocalSoundFragment::class.java)[index] }
    }

    private fun Fragment.rows() = requireView().findViewById<RecyclerView>(R.id.rvSound)

    private fun RecyclerView.click(position: Int, id: Int) {
        // Scrolling first gives the row a view holder; a row outside the laid-out area has none,
        // and the !! would fail.
        scrollToPosition(position)
        idleMain()
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    @Test
    fun mainSoundShowsEachEventsSoundAndOpensThePickerForIt() {
        SpHelper.putString("BATTERY_CHARGING_FULL_NAME", "叮咚")
        val main = host(ToolMainSoundFragment())
        val rows = main.rows()
        idleMain()
        val names = (0 until 4).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvSoundName).text }
        // Only the full-charge event has a stored name, so the third row shows it and the other
        // three show the default name.
        assertEquals(listOf("默认提示音", "默认提示音", "叮咚", "默认提示音"), names)
        // Tapping row 3 stores type 3 before opening the picker.
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(3, SpHelper.getInt("SELECT_SETTING_SOUND_TYPE"))
        assertTrue(hostedFragment() is ToolSelectSoundFragment)
    }

    @Test
    fun onlineSoundsPageInPreviewAndAreSetForTheChosenEvent() {
        val online = picker(2).tab(0)
        val adapter = online.rows().adapter as ToolNewMusicAdapter
        // The first online page holds 12 sounds.
        awaitMain { adapter.data.size == 12 }
        // Each sound's URL is registered with a 60000 ms duration and no preparation delay,
        // because ShadowMediaPlayer must know a data source before a player can use it.
        adapter.data.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.audiourl), ShadowMediaPlayer.MediaInfo(60000, 0)) }
        online.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // The two seconds let the load-more request go out; its page brings the list from 12 to
        // 20.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        awaitMain { adapter.data.size == 20 }

        // Taps on row 0 play, pause, then play again. isPlay and the player state follow each tap,
        // and the player's data source is row 0's URL.
        online.rows().click(0, R.id.ivPlay)
        idleMain()
        assertEquals(DataSource.toDataSource(adapter.data[0].audiourl), player!!.dataSource)
        assertTrue(adapter.data[0].isPlay)
        online.rows().click(0, R.id.ivPlay)
        assertFalse(adapter.data[0].isPlay)
        assertEquals(ShadowMediaPlayer.State.PAUSED, player!!.state)
        online.rows().click(0, R.id.ivPlay)
        idleMain()
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)

        Robolectric.buildService(ChargeService::class.java).create()
        // With ChargeService created, a power-connected broadcast pauses the preview and clears
        // the row's playing flag.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idleMain()
        assertFalse(adapter.data[0].isPlay)
        assertEquals(ShadowMediaPlayer.State.PAUSED, player!!.state)

        // Under type 2 the chosen sound's URL and title go to the BATTERY_CHARGING_FULL_* keys,
        // the same event whose name the main-sound test shows.
        online.rows().click(1, R.id.tvSetSound)
        assertEquals(adapter.data[1].audiourl, SpHelper.getString("BATTERY_CHARGING_FULL_VOICE", ""))
        assertEquals(adapter.data[1].title, SpHelper.getString("BATTERY_CHARGING_FULL_NAME", ""))
        assertEquals("提示音设置成功！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedLoadSaysWhy() {
        // With the mock server stopped the first page request fails. Only a non-empty toast is
        // required, not its wording.
        server.server.stop()
        picker(0).tab(0)
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun localSoundsAreListedWithThePermissionAndOtherwiseLeadToTheSettings() {
        // Registered under MediaStore.AUTHORITY so the local page's media queries reach the two
        // fixed rows.
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create(MediaStore.AUTHORITY)
        val local = picker(0).tab(1)
        local.requireView().findViewById<View>(R.id.tvPermission).performClick()
        val activity = local.requireActivity()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())
        // A denial is delivered through the activity's permission callback. It must give the
        // explanation toast and open the app-details settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("本地铃声功能需要读取多媒体文件才能正常使用！", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // Once granted, the same button loads the two rows in provider order. Under type 0,
        // setting row 1 stores its path under the connect key.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        local.requireView().findViewById<View>(R.id.tvPermission).performClick()
        val adapter = local.rows().adapter as ToolNewMusicAdapter
        awaitMain { adapter.data.size == 2 }
        assertEquals(listOf("Bell", "Chime"), adapter.data.map { it.title })
        local.rows().click(1, R.id.tvSetSound)
        assertEquals("/sdcard/Ringtones/chime.ogg", SpHelper.getString("BATTERY_CHARGING_CONNECT_VOICE", ""))
    }
}
