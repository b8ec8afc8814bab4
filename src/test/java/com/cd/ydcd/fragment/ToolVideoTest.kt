/*
 * One Robolectric test walks the charging-animation flow against the ServerRule server.
 * ToolVideoTypeFragment pages its categories, and a ToolVideoTypeListFragment page shows a grid of
 * videos. Tapping a video opens ToolVideoListFragment at that index. There the switch toggles the
 * shared appViewModel state, and the set button stores the chosen file and its flags in SpHelper.
 */
package com.cd.ydcd.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cd.ydcd.R
import com.cd.ydcd.host
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.idleMain
import com.garrilix.common.app.appViewModel
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolVideoTest {

    @get:Rule
    val server = ServerRule()

    @Test
    fun categoriesListTheirVideosWhichPlayFullScreenAndAreSetAsTheChargingAnimation() {
        val types = host(ToolVideoTypeFragment())
        val pager = types.requireView().findViewById<ViewPager2>(R.id.vpNews)
        awaitMain { (pager.adapter?.itemCount ?: 0) == 5 }
        // Reassigns the LiveData its own value so observers receive the same categories again. The
        // pager must still hold 5 pages afterwards, not 10.
        types.mViewModel.videoTypeResult.run { value = value }
        assertEquals(5, pager.adapter!!.itemCount)
        idleMain()
        val list = types.childFragmentManager.fragments.filterIsInstance<ToolVideoTypeListFragment>().first()
        val grid = list.requireView().findViewById<RecyclerView>(R.id.rvVideo)
        awaitMain { grid.adapter!!.itemCount == 12 }
        idleMain()
        // The grid's first category holds 12 videos; the third one (index 2) is tapped.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val player = hostedFragment() as ToolVideoListFragment
        val view = player.requireView()
        val pages = view.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(12, pages.adapter!!.itemCount)
        // Both the pager and the view model must start at the tapped index.
        assertEquals(2, pages.currentItem)
        assertEquals(2, player.mViewModel.selectedIndex)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val switch = view.findViewById<View>(R.id.switchView)
        // The expectation is taken relative to the switch's state before the click, so the test
        // holds whatever that state was.
        val before = switch.isSelected
        switch.performClick()
        assertEquals(!before, switch.isSelected)
        assertEquals(!before, appViewModel.videoSwitchState.value)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<View>(R.id.tvSetWallpaper).performClick()
        assertTrue(SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "").endsWith(".mp4"))
        assertTrue(SpHelper.getBoolean("BATTERY_VIDEO_MAIN_SWITCH"))
        // The default passed is true, so this fails unless false was stored explicitly.
        assertFalse(SpHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true))
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
