/*
 * Lists four charging events with the sound stored for each. Every row shows its label and reads
 * the name kept in shared preferences under the paired key, with a default when none is stored. A
 * tap saves the row index under a fixed key and opens the sound picker in a host activity.
 */
package com.cd.ydcd.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cd.ydcd.R
import com.cd.ydcd.databinding.ToolFragmentMainSoundBinding
import com.cd.ydcd.viewmodel.ToolMainSoundViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.ViewHelper

/**
 * 充电提示音: the sound chosen for each charging event; tapping an event opens the ringtone picker
 * for it.
 */
class ToolMainSoundFragment : BaseDbFragment<ToolMainSoundViewModel, ToolFragmentMainSoundBinding>() {
    /**
     * Each pair is a display label and the preference key its sound name is stored under. List
     * order is the index saved on tap, so 0 is connect and 3 is low battery.
     */
    private val events = listOf(
        "充电器连接" to "BATTERY_CHARGING_CONNECT_NAME",
        "充电器断开" to "BATTERY_CHARGING_DISCONNECT_NAME",
        "电量充满" to "BATTERY_CHARGING_FULL_NAME",
        "低电量" to "BATTERY_CHARGING_LOW_NAME"
    )

    private val eventAdapter = object : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.tool_item_main_sound) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
            holder.setText(R.id.tvEvent, item.first)
            holder.setText(R.id.tvSoundName, SpHelper.getString(item.second, "默认提示音"))
        }
    }

    inner class MainSoundClickHandler

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(MainSoundClickHandler())
        StatusBarUtils.setTransparentStatusBar(mActivity)
        ViewHelper.setViewHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))
        mDatabind.titleBar.titleBar.setTitle("充电提示音")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        mDatabind.rvSound.initRecyclerView(LinearLayoutManager(context), eventAdapter, false)
        eventAdapter.setList(events)
        // The index is written before the picker starts, so it is in place when that screen opens;
        // tapping the third row stores 2.
        eventAdapter.setOnItemClickListener { _, _, position ->
            SpHelper.putInt("SELECT_SETTING_SOUND_TYPE", position)
            BaseReplaceFragmentActivity.start(ToolSelectSoundFragment(), mActivity)
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so convert reads all four stored names again.
     */
    override fun onResume() {
        super.onResume()
        // A sound chosen in the picker shows on return.
        eventAdapter.notifyDataSetChanged()
    }
}
