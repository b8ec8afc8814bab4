/*
 * Robolectric tests of four tool screens: the flash light, the dynamic-island sliders, settings
 * and the "me" tab. Each screen is hosted alone with host, or reached through startHome(3). The
 * tests drive seek bars with slide and tap rows and buttons. They then check what LightCacheUtil
 * or SpHelper holds and which fragment, dialog, toast or activity follows. slide sets the bar's
 * progress and then calls the bar's change listener itself with fromUser true, as a drag would.
 * This matters because a progress set from code is reported with fromUser false.
 */
package com.cd.ydcd.fragment

import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.widget.CheckedTextView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cd.ydcd.R
import com.cd.ydcd.dialog.WithdrawPrivacyDialog
import com.cd.ydcd.host
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.idleMain
import com.cd.ydcd.startHome
import com.cd.ydcd.utils.LightCacheUtil
import com.cd.ydcd.utils.LightNotificationCacheUtil
import com.garrilix.common.bean.LightApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolScreensTest {

    private fun slide(bar: SeekBar, progress: Int) {
        bar.progress = progress
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, progress, true)
    }

    /**
     * Searches only the direct children of the activity's content frame for the first view of the
     * given class. It is used for a dialog that shows as a view in that frame, not in a window of
     * its own.
     */
    private fun View.child(type: Class<*>): View? = rootView.findViewById<android.view.ViewGroup>(android.R.id.content)
        .let { content -> (0 until content.childCount).map(content::getChildAt).firstOrNull { type.isInstance(it) } }

    @Test
    fun flashScreenStoresCountFrequencyAndApps() {
        // The app list is seeded before the screen is created, so its list has exactly one row at
        // position 0.
        LightNotificationCacheUtil.setLightAppList(listOf(LightApp("Mail", "com.example.mail", ColorDrawable())))
        val root = host(ToolLightFragment()).requireView()
        idleMain()
        // The stored and shown count is progress plus one: progress 2 gives 3.
        slide(root.findViewById(R.id.sbNum), 2)
        assertEquals(3, LightCacheUtil.getLightNum())
        assertEquals("闪光次数：3次", root.findViewById<TextView>(R.id.tvNum).text)
        slide(root.findViewById(R.id.sbBright), 200)
        slide(root.findViewById(R.id.sbDark), 900)
        // Each frequency is stored as progress plus 100: bright 200 gives 300, and dark 900 gives
        // 1000.
        assertEquals(300, LightCacheUtil.getBrightFrequency())
        assertEquals(1000, LightCacheUtil.getDarkFrequency())

        val app = root.findViewById<RecyclerView>(R.id.rvApps).findViewHolderForAdapterPosition(0)!!.itemView as CheckedTextView
        assertFalse(app.isChecked)
        // Each click toggles the row's package name in the "TOOL_LIGHT_SET" set and its check
        // mark. The second click leaves an empty set, not a missing one.
        app.performClick()
        assertEquals(setOf("com.example.mail"), SpHelper.getStringSet("TOOL_LIGHT_SET"))
        assertTrue(app.isChecked)
        app.performClick()
        assertEquals(emptySet<String>(), SpHelper.getStringSet("TOOL_LIGHT_SET"))

        // Back finishes the hosting activity rather than popping a fragment.
        root.findViewById<View>(R.id.ivBack).performClick()
        assertTrue((root.context as android.app.Activity).isFinishing)
    }

    @Test
    fun dynamicIslandSlidersStoreTheirValues() {
        val root = host(ToolLingdongFragment()).requireView()
        slide(root.findViewById(R.id.sbXLocation), 10)
        slide(root.findViewById(R.id.sbYLocation), 20)
        slide(root.findViewById(R.id.sbXWidth), 30)
        slide(root.findViewById(R.id.sbYHeight), 40)
        // The four values differ, so a slider writing under another axis's "LINGDONG_" key would
        // fail the list comparison.
        assertEquals(listOf(10, 20, 30, 40), listOf("X_LOCATION", "Y_LOCATION", "X_WIDTH", "Y_HEIGHT").map { SpHelper.getInt("LINGDONG_$it") })
    }

    @Test
    fun settingsShowAndClearTheCacheAndOpenPrivacyAndLogOut() {
        val app = RuntimeEnvironment.getApplication()
        // Writes 1024 × 1024 bytes, which the screen shows as "1.00MB". The shown size is
        // therefore in 1024-based megabytes with two decimals, and clearing it reads "0.00MB".
        File(app.cacheDir, "cached.bin").writeBytes(ByteArray(1024 * 1024))
        val root = host(ToolSettingFragment()).requireView()
        val cache = root.findViewById<TextView>(R.id.tvCacheSize)
        assertEquals("1.00MB", cache.text)
        cache.performClick()
        assertEquals("0.00MB", cache.text)
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())

        root.findViewById<View>(R.id.tvPrivacy).performClick()
        // The privacy link adds WithdrawPrivacyDialog to the content frame. The !! fails the test
        // if it did not.
        val dialog = root.child(WithdrawPrivacyDialog::class.java)!!
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming the dialog starts the system app-details settings screen, read from the
        // application shadow's next started activity.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        root.findViewById<View>(R.id.tvLogout).performClick()
        assertTrue(hostedFragment() is LogOutFragment)
    }

    @Test
    fun meScreenCountsTheToolsOnAndOpensItsEntries() {
        // With only this tool switch stored, the header counts one tool on.
        SpHelper.putBoolean("BATTERY_VIDEO_MAIN_SWITCH", true)
        val root = startHome(3).supportFragmentManager.findFragmentByTag("home_tab_3")!!.requireView()
        assertEquals("我的", root.findViewById<TextView>(R.id.textView).text)
        assertEquals("已开启1项工具", root.findViewById<TextView>(R.id.countView).text)
        val entries = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 opens the dynamic-island screen and row 1 opens settings. The header's action
        // image also opens settings.
        entries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(hostedFragment() is ToolLingdongFragment)
        entries.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(hostedFragment() is ToolSettingFragment)
        root.findViewById<View>(R.id.actionImageView).performClick()
        assertTrue(hostedFragment() is ToolSettingFragment)
    }
}
