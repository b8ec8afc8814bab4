/*
 * Launches HomeActivity with the test backend running. It checks that the first tab is selected
 * and that its list fills from the server's data, saves a screenshot of the window, and then
 * switches to the tools tab and back. The class runs with native graphics on a fixed 360x640 dp
 * xhdpi screen, so the drawn bitmap has real pixels and a fixed size. Tab fragments are found by
 * the tags "home_tab_<index>".
 */
package com.garrilix.walk.home.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.garrilix.walk.R
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.cd.ydcd.fragment.ToolFindFragment
import com.garrilix.mvvm.music.registerMusicService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: with the backend stand-in running, the launcher shows its tab bar, and a tab's screen
 * when the tab is chosen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeActivityTest {

    @get:Rule
    val server = ServerRule()

    @Test
    fun startsOnTheFirstTabAndSwitchesTabs() {
        // Registered before launch, so any bind to MusicService during startup receives its
        // binder.
        registerMusicService()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.home_tab_bar).visibility)
        assertEquals(0, activity.currentTab)
        assertTrue(activity.findViewById<View>(R.id.tab_step).isSelected)
        // the home tab's list, once the server's data arrived
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // More than two rows means the server's data has been added to the list.
        awaitMain { (list.adapter?.itemCount ?: 0) > 2 }
        // Another 100 ms of looper time lets queued UI work run before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        saveScreenshot(activity.window.decorView)

        activity.findViewById<View>(R.id.tab_tools).performClick()
        // tab_tools is tab index 2, so its fragment carries the tag "home_tab_2". The first tab's
        // fragment is hidden, not removed.
        assertEquals(2, activity.currentTab)
        val manager = activity.supportFragmentManager
        val tools = manager.findFragmentByTag("home_tab_2")!!
        assertTrue(tools is ToolFindFragment && tools.isVisible)
        assertTrue(manager.findFragmentByTag("home_tab_0")!!.isHidden)
        assertTrue(activity.findViewById<View>(R.id.tab_tools).isSelected)

        activity.findViewById<View>(R.id.tab_step).performClick()
        assertTrue(manager.findFragmentByTag("home_tab_0")!!.isVisible)
        assertTrue(tools.isHidden)
    }

    /**
     * Draws the decor view into an ARGB bitmap of the view's own size and writes it as a PNG at
     * quality 100. The path comes from the screenshot.file system property and defaults to
     * target/home.png.
     */
    private fun saveScreenshot(decor: View) {
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot.file", "target/home.png"))
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }
}
