/*
 * Builds a screen with two tabs, online and local sound lists, in a ViewPager2 with a tab
 * indicator. It also sets up a transparent status bar and a title bar whose back button finishes
 * the host activity.
 */
package com.cd.ydcd.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cd.ydcd.databinding.ToolFragmentSelectSoundBinding
import com.cd.ydcd.viewmodel.ToolSelectSoundViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.initViewPager
import unnamed.StatusBarUtils
import unnamed.ViewHelper

class ToolSelectSoundFragment : BaseDbFragment<ToolSelectSoundViewModel, ToolFragmentSelectSoundBinding>() {

    /**
     * Kept in step with titles by index: titles[i] labels fragments[i].
     */
    private val fragments =  ArrayList<Fragment>()
    private val titles =  ArrayList<String>()
    inner class SelectSoundClickHandler

    private fun setupTabs() {
        // Clearing first keeps a second setupTabs call from adding the tabs twice.
        fragments.clear()
        titles.clear()
        fragments.add(ToolOnlineSoundFragment())
        titles.add("在线")
        fragments.add(ToolLocalSoundFragment())
        titles.add("本地")
        mDatabind.vpNews.initViewPager(this,fragments)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.vpNews,titles,true, 1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(SelectSoundClickHandler())
        StatusBarUtils.setTransparentStatusBar(mActivity)
        // The status bar is transparent, so this spacer is sized to its height to keep the content
        // below it.
        ViewHelper.setViewHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))
        mDatabind.titleBar.titleBar.setTitle("选择铃声")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

        })
        setupTabs()
    }
}
