/*
 * Builds the profile screen: a header sized to the status bar, the app name, a two-entry list and
 * a count of enabled tools. Entries hold fragment factories, so each tap creates a new fragment
 * and opens it in a host activity. The count is recomputed in onResume from three stored switches,
 * so changes made in the opened screens show on return.
 */
package com.cd.ydcd.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cd.ydcd.R
import com.cd.ydcd.databinding.ToolFragmentUserBinding
import com.cd.ydcd.viewmodel.ToolUserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.ViewHelper

/**
 * 我的: the app, how many tools are on, and the entries to the dynamic island and the settings.
 */
class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {

    /**
     * These are factories rather than instances, so every tap gets a new fragment; list order is
     * the adapter order read back on tap.
     */
    private val entries = listOf<Pair<String, () -> Fragment>>(
        "灵动岛" to { ToolLingdongFragment() },
        "设置" to { ToolSettingFragment() }
    )

    private val entryAdapter = object : BaseQuickAdapter<Pair<String, () -> Fragment>, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, () -> Fragment>) {
            holder.setText(android.R.id.text1, item.first)
        }
    }

    inner class UserClickHandler {
        fun onSettingClick() {
            BaseReplaceFragmentActivity.start(ToolSettingFragment(), mActivity)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(UserClickHandler())
        ViewHelper.setViewHeight(mDatabind.frameLayout, StatusBarUtils.getStatusBarHeight(mActivity))
        mDatabind.textView.text = "我的"
        mDatabind.subtitleView.text = getString(R.string.app_name)
        mDatabind.recyclerView.initRecyclerView(LinearLayoutManager(context), entryAdapter, false)
        entryAdapter.setList(entries)
        entryAdapter.setOnItemClickListener { _, _, position ->
            BaseReplaceFragmentActivity.start(entries[position].second(), mActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Counts the switches that read true; with sound and light on and video off, the text
        // reads 已开启2项工具.
        val on = listOf("BATTERY_SOUND_MAIN_SWITCH", "BATTERY_VIDEO_MAIN_SWITCH", "IS_LIGHT_NOTIFICATION_CHECK")
            .count { SpHelper.getBoolean(it) }
        mDatabind.countView.text = "已开启${on}项工具"
    }
}
