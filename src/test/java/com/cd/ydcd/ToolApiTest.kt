/*
 * Robolectric tests of three parts of the tool app: the video list's index window and scroll-speed
 * tracking, the list of launcher apps built for the notification-flash picker, and the
 * data-binding mapper's layout and id lookups.
 */
package com.cd.ydcd

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.cd.ydcd.databinding.FragmentToolHomeBindingImpl
import com.cd.ydcd.databinding.HomeBatteryRlLayoutBindingImpl
import com.cd.ydcd.utils.LightNotificationCacheUtil
import com.cd.ydcd.video.VideoListControl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolApiTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun videoListControlTracksTheWindowAndTheScrollSpeed() {
        val control = VideoListControl()
        // The last index reported is 2, not the trailing -1.
        control.setIndices(arrayOf(1, 2, -1))
        assertEquals(2, control.getLastIndex())
        // A move to 4 is not counted as a fast scroll and keeps the 800 ms switch delay. The next
        // move, to 5, counts as fast and gives 1500 ms.
        control.updateIndex(4)
        assertFalse(control.isFastScroll())
        assertEquals(800L, control.getSwitchDelay())
        control.updateIndex(5)
        assertTrue(control.isFastScroll())
        assertEquals(1500L, control.getSwitchDelay())
        // After the move to 5, indices 4 and 7 are inside the preload window and 3 is not.
        assertTrue(control.isInPreloadWindow(7))
        assertTrue(control.isInPreloadWindow(4))
        assertFalse(control.isInPreloadWindow(3))
        control.reset()
        // After reset the preloading index starts at 1. Two preloadNext calls bring it to -1, and
        // a third leaves it at -1.
        assertEquals(1, control.getPreloadingIndex().value)
        control.preloadNext()
        control.preloadNext()
        assertEquals(-1, control.getPreloadingIndex().value)
        control.preloadNext()
        assertEquals(-1, control.getPreloadingIndex().value)
    }

    @Test
    fun launcherAppsAreListedForTheFlashPicker() {
        // Registers one launcher activity with a label so the refreshed list has a known entry
        // besides the app's own package.
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.mail"
                name = "Main"
                nonLocalizedLabel = "Mail"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.mail" }
            }
        }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, info)
        // runBlocking waits for the refresh to finish before the list is read.
        runBlocking { LightNotificationCacheUtil.refreshListData(app) }
        val apps = LightNotificationCacheUtil.getLightAppList()!!
        assertEquals(setOf("com.example.mail", app.packageName), apps.map { it.packageName }.toSet())
        // The listed name is the activity's label.
        assertEquals("Mail", apps.first { it.packageName == "com.example.mail" }.name)
    }

    @Test
    fun bindingMapperBuildsTheBindingOfEachTaggedLayout() {
        val inflater = LayoutInflater.from(app)
        val home = DataBindingUtil.inflate<FragmentToolHomeBindingImpl>(inflater, R.layout.fragment_tool_home, FrameLayout(app), false)
        // The battery layout included in the home layout gets its own binding class.
        assertTrue(home.clCurBatteryCapacity is HomeBatteryRlLayoutBindingImpl)
        val mapper = DataBinderMapperImpl()
        // The tag layout/tool_item_find_0 maps back to that layout's id.
        assertEquals(R.layout.tool_item_find, mapper.getLayoutId("layout/tool_item_find_0"))
        assertEquals("vm", mapper.convertBrIdToString(BR.vm))
        // A layout with no binding yields null.
        assertNull(mapper.getDataBinder(null, FrameLayout(app), R.layout.empty_no_data))
        // A view whose tag names a different layout makes getDataBinder throw
        // IllegalArgumentException.
        val untagged = inflater.inflate(R.layout.tool_item_find, null).apply { tag = "layout/other_0" }
        val thrown = runCatching { mapper.getDataBinder(null, untagged, R.layout.tool_item_find) }.exceptionOrNull()
        assertTrue(thrown is IllegalArgumentException)
    }
}
