/*
 * Home screen holding five tabs in one container. Each tab's fragment is added once under the tag
 * "home_tab_<index>" and afterwards only hidden or shown. selectTab is the single path for
 * switching tabs: tab clicks, a BottomTabEvent of type 1 and a HomeViewPageEvent all reach it. It
 * updates which tab view is selected and posts a HomeTabSelectEvent. Permission results are passed
 * on to the tab-0 fragment.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cd.ydcd.fragment.ToolFindFragment
import com.cd.ydcd.fragment.ToolHomeFragment
import com.cd.ydcd.fragment.ToolUserFragment
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.event.BottomTabEvent
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment
import com.garrilix.walk.home.fragment.EmptyFragment
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.fragment.WallpaperListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HomeTabSelectEvent

/**
 * The launcher: a bottom tab bar over one screen per tab (0 home steps, 1 battery, 2 tools, 3 me, 4 wallpapers).
 */
class HomeActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        var dialogState = 0
        @JvmStatic
        var isFromSplash = false
        @JvmStatic
        var loadDataCount = 0
    }
    /**
     * Starts at -1 so the first selectTab(0) is not skipped by the same-tab check.
     */
    var currentTab = -1
        private set

    private lateinit var tabViews: List<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The order of this list defines each tab's index and the selected highlight.
        tabViews = listOf(R.id.tab_step, R.id.tab_battery, R.id.tab_tools, R.id.tab_me, R.id.tab_wallpaper).map { findViewById(it) }
        tabViews.forEachIndexed { index, view -> view.setOnClickListener { selectTab(index) } }
        selectTab(0)
        // Registered until onDestroy, so events also arrive while the activity is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the tab-0 fragment only if it has been created.
        supportFragmentManager.findFragmentByTag("home_tab_0")?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottomTabEvent(event: BottomTabEvent) {
        // Other event types are ignored. An index outside 0–4 makes createTab add an
        // EmptyFragment, and no tab view is highlighted.
        if (event.type == 1) selectTab(event.index)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        when (event.page) {
            // The CCY page opens the idiom fragment in a separate activity. The video page
            // switches to tab 2. Any other page does nothing.
            HomeViewPageEvent.HOME_CCY_PAGE -> BaseReplaceFragmentActivity.start(AnswerPicGuessIdiomFragment(), this)
            HomeViewPageEvent.HOME_VIDEO_PAGE -> selectTab(2)
        }
    }

    fun selectTab(index: Int) {
        // Choosing the current tab again returns early and posts no event.
        if (index == currentTab) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val tag = "home_tab_$index"
        // Hides every fragment in the manager whose tag differs from the target tab's tag.
        manager.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val shown = manager.findFragmentByTag(tag)
        if (shown == null) transaction.add(R.id.home_container, createTab(index), tag) else transaction.show(shown)
        // commitNow applies the change at once, so currentTab and the selection match the
        // fragments. It throws IllegalStateException if called after the state has been saved.
        transaction.commitNow()
        currentTab = index
        tabViews.forEachIndexed { i, view -> view.isSelected = i == index }
        // Posted only after the switch has been committed.
        EventBus.getDefault().post(HomeTabSelectEvent(index))
    }
    /**
     * Builds the fragment for a tab only the first time that tab is shown. Afterwards selectTab
     * finds it by its tag.
     */
    private fun createTab(index: Int): Fragment = when (index) {
        1 -> ToolHomeFragment()
        2 -> ToolFindFragment()
        0 -> NewHomeStepFragment.newInstance()
        3 -> ToolUserFragment()
        4 -> WallpaperListFragment()
        else -> EmptyFragment()
    }
}
