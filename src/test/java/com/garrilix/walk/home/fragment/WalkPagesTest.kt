/*
 * Covers the picture idiom game and the wallpaper tab, both reached through HomeActivity. The game
 * is opened by posting HomeViewPageEvent and is then read through its view model and data binding.
 * put() taps answer choices letter by letter, states() reads the slot states, and press() waits
 * for an XPopup of a given type and taps its button. idleMain runs after each tap so state settles
 * before the next assertion. The wallpaper test walks from the grid to the pager, then through
 * download, full screen, report and close.
 */
package com.garrilix.walk.home.fragment

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.idleMain
import com.cd.ydcd.nextStarted
import com.cd.ydcd.startHome
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.popup
import com.garrilix.answer.row
import com.garrilix.answer.viewWithText
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.cashFen
import com.garrilix.walk.R
import com.garrilix.walk.dialog.*
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.model.IdiomCharItem
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import com.lxj.xpopup.core.BasePopupView
import com.ralrolio.common_business.redenveloprain.idleFor
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
import unnamed.SpHelper

/** The picture idiom game (the home tab's idiom event opens it) and the wallpaper tab. */
@RunWith(RobolectricTestRunner::class)
class WalkPagesTest {
    @get:Rule
    val server = ServerRule()
    /**
     * Set by open(); leave() unregisters it from the default EventBus only when a test actually
     * opened the game.
     */
    private lateinit var game: AnswerPicGuessIdiomFragment

    @After
    fun leave() {
        if (::game.isInitialized) EventBus.getDefault().unregister(game)
    }

    private fun open() {
        startHome(0)
        // The idiom page event opens the game as a hosted fragment; open() then waits until the
        // first question's answer is loaded.
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
        game = hostedFragment() as AnswerPicGuessIdiomFragment
        awaitMain { question() != null }
    }

    /**
     * Null until the view model has a result, which is why open() polls it.
     */
    private fun question() = game.mViewModel.resultLiveData.value?.qestion?.rightStr
    private val slots get() = game.mDatabind.rvIdiom
    private val choices get() = game.mDatabind.rvAnswer

    /**
     * executePendingBindings runs first so the text views show the latest bound values.
     */
    private fun view(id: Int): TextView = game.mDatabind.executePendingBindings().let { game.requireView().findViewById(id) }

    private fun tap(id: Int) = view(id).performClick().also { idleMain() }

    /**
     * Both recycler views use BaseQuickAdapter with IdiomCharItem data; any other item type throws
     * ClassCastException.
     */
    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<*, *>).data.map { it as IdiomCharItem }

    private fun states() = slots.items().map { it.state }

    /**
     * Each character taps the first choice with that text that is still selectable, so a repeated
     * character uses a different tile. If no choice matches, the index is -1.
     */
    private fun put(word: String) = word.forEach { c ->
        choices.row(choices.items().indexOfFirst { it.text == "$c" && it.selectable }).performClick()
        idleMain()
    }

    /**
     * Waits for the popup of type T on the game's activity, taps the button with the given text,
     * and idles the main looper.
     */
    private inline fun <reified T : BasePopupView> press(text: String) {
        awaitMain { game.requireActivity().popup<T>() != null }
        viewWithText(game.requireActivity().popup<T>()!!, text).performClick()
        idleMain()
    }

    @Test
    fun slotsAnswersStageRedPacketsAndTheEnd() {
        open()
        assertEquals("第1题，还差3题得红包", view(R.id.tvProgress).text)
        // Tapping slot 2 changes only that slot's state, to 1; tapping slot 0 moves on, then the
        // first word fills all four slots.
        slots.row(2).performClick()
        assertEquals(listOf(0, 0, 1, 0), states())
        slots.row(0).performClick()
        put("守株待兔")
        assertEquals(listOf(3, 3, 3, 3), states())
        // A second later every slot is empty again and the next question loads.
        idleFor(1000)
        assertTrue(slots.items().all { it.text.isEmpty() })
        for ((i, word) in listOf("画蛇添足", "守株待兔", "亡羊补牢", "对牛弹琴", "井底之蛙", "刻舟求剑").withIndex()) {
            awaitMain { question() == word }
            put(word)
            assertEquals(listOf(2, 2, 2, 2), states())
            idleFor(1000)
            // The third answer (i == 2) earns the red packet instead of the next-question dialog,
            // and the balance reaches 125 fen. Every other answer before the last shows the next
            // dialog, and the sixth leads to the finish dialog after the loop.
            if (i == 2) {
                awaitMain { question() == "对牛弹琴" }
                press<PicGuessIdiomRedDialog>("看视频领取")
                press<RewardAccountDialog>("开心收下")
                assertEquals(125L, server.cashFen())
            } else if (i < 5) press<PicGuessIdiomNextDialog>("下一题")
        }
        press<PicGuessIdiomFinishDialog>("确定")
        assertTrue(game.requireActivity().isFinishing && SpHelper.getBoolean("PIC_GUESS_IDIOM_FINISH_ALL"))
    }

    @Test
    fun tipsRemovalsAndRedPacketsWithTheirAds() {
        // These keys are written before open(), so the game starts with the saved time set to now
        // and each counter at 1.
        SpHelper.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis())
        listOf("TIPS_AD", "REMOVE_FREE", "REMOVE_AD").forEach { SpHelper.putInt("PIC_GUESS_IDIOM_$it", 1) }
        open()
        // The first tip tap only lowers the count to 2. The second opens the tips dialog that
        // shows the answer, and the count drops to 1.
        tap(R.id.tvTip)
        assertEquals("提示(2)", view(R.id.tvTip).text)
        tap(R.id.tvTip)
        press<PicGuessIdiomTipsDialog>("答案：画蛇添足")
        assertEquals("提示(1)", view(R.id.tvTip).text)
        // Three removals hide eight choices, none of them a character of the answer, and the
        // remove count reaches 0.
        repeat(3) { tap(R.id.tvRemove) }
        val hidden = choices.items().filter { it.selected }
        assertTrue(hidden.size == 8 && hidden.none { it.text in "画蛇添足" })
        assertEquals("去干扰(0)", view(R.id.tvRemove).text)

        // The red packet shows the reward bar until its dialog is claimed. The balance becomes 5
        // fen, and both the red4 view and the bar are then hidden.
        tap(R.id.tvRed4)
        awaitMain { game.mDatabind.includeRewardTopBar.root.visibility == View.VISIBLE }
        press<RewardAccountDialog>("开心收下")
        assertEquals(View.GONE, view(R.id.tvRed4).visibility)
        assertEquals(5L, server.cashFen())
        assertEquals(View.GONE, game.mDatabind.includeRewardTopBar.root.visibility)
    }

    @Test
    fun wallpaperGridOpensThePagerThatDownloadsGoesFullScreenReportsAndCloses() {
        // Tab 4's fragment view is itself the RecyclerView; it holds six wallpapers, and tapping
        // row 2 opens the pager at position 2.
        val grid = startHome(4).supportFragmentManager.findFragmentByTag("home_tab_4")!!.view as RecyclerView
        awaitMain { grid.adapter!!.itemCount == 6 }
        grid.row(2).performClick()
        val pager = hostedFragment() as WallpaperDetailFragment
        awaitMain { pager.mViewModel.downloadedIds().value != null }
        val list = pager.mDatabind.flContainer.getChildAt(0) as RecyclerView
        // press taps a view in the pager's row 2 and idles, returning Unit, so the toast is read
        // afterwards with let.
        fun press(id: Int) = list.row(2).findViewById<View>(id).performClick().also { idleMain() }
        assertEquals(2, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // no storage permission is asked for on this Android version
        press(R.id.llDownload)
        // The tap before this one starts the download; this second tap, made while it runs, gets
        // the in-progress toast.
        assertEquals("下载中，请稍后", press(R.id.llDownload).let { toast() })
        awaitMain { toast() == "下载成功，请到相册内查看" }
        assertEquals("该图片已下载，请到相册内查看", press(R.id.llDownload).let { toast() })
        // A fresh view model loading its own data sees the id 903, so the downloaded id is stored
        // beyond the pager's own view model.
        val stored = WallpaperDetailViewModel().apply { loadData() }.downloadedIds()
        awaitMain { stored.value == listOf("903") }

        // Tapping the image hides the translucent overlay and the row's download button.
        press(R.id.ivWallpaperDetail)
        pager.mDatabind.executePendingBindings()
        assertTrue(pager.mDatabind.flTranslucent.visibility == View.GONE && list.row(2).findViewById<View>(R.id.llDownload).visibility == View.GONE)

        press(R.id.ivReport)
        val web = nextStarted(WebReportActivity::class.java)!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The report page's WebView loads the server's report path with the wallpaper id as a
        // query parameter.
        assertEquals(server.baseUrl + "wallpaper/report?id=903", shadowOf(web as WebView).lastLoadedUrl)
        pager.mDatabind.titleBar.getChildAt(0).performClick()
        assertTrue(pager.requireActivity().isFinishing)
    }
}
