/*
 * Shows a paged list of online sounds with a play/pause button and a "set" button on each row. It
 * lets the user store a row's audio URL and title as the sound for one of four charging events.
 * Data flows from the view model's soundListState into soundAdapter through loadListData.
 * Pull-to-refresh and load-more call refreshSoundList, which asks the view model for the next
 * page. Playback goes through the shared MusicConnector binder; playingIndex and selectedIndex
 * keep the rows' isPlay flags in step with it, and pause, view teardown and a battery event stop
 * it.
 */
package com.cd.ydcd.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cd.ydcd.R
import com.cd.ydcd.adapter.ToolNewMusicAdapter
import com.cd.ydcd.databinding.ToolFragmentOnlineSoundBinding
import com.cd.ydcd.viewmodel.ToolOnlineSoundViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.TipUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.mvvm.music.MusicConnector
import com.garrilix.mvvm.music.PlaybackListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SpHelper

/**
 * 工具页-在线音效
 */
class ToolOnlineSoundFragment : BaseDbFragment<ToolOnlineSoundViewModel, ToolFragmentOnlineSoundBinding>() {

    /**
     * Read once when the fragment is created; it picks which key pair saveChargingSound writes,
     * and values outside 0..3 store nothing.
     */
    private val soundType = SpHelper.getInt("SELECT_SETTING_SOUND_TYPE")
    /**
     * Adapter position whose isPlay flag was last set, or -1 for none; stopPlaying and onFinish
     * use it to clear that flag.
     */
    private var playingIndex = -1
    /**
     * Last row started by a tap on a different row; a repeat tap on this row toggles pause/resume
     * instead of restarting, and stopPlaying does not reset it.
     */
    private var selectedIndex = -1
    private val soundAdapter by lazy { ToolNewMusicAdapter() }
    /**
     * Category id sent with every list request.
     */
    private val soundCategoryId: String = "242249"

    /**
     * Empty handler instance handed to data binding as the fragment variable.
     */
    inner class OnlineSoundClickHandler

    /**
     * For example, with soundType 2 the URL and title go under the BATTERY_CHARGING_FULL_VOICE and
     * BATTERY_CHARGING_FULL_NAME keys.
     */
    private fun saveChargingSound(voice: String, name: String) {
        when (soundType) {
            0 -> 
            {
                SpHelper.putString("BATTERY_CHARGING_CONNECT_VOICE", voice)
                SpHelper.putString("BATTERY_CHARGING_CONNECT_NAME", name)
            }
            1 -> 
            {
                SpHelper.putString("BATTERY_CHARGING_DISCONNECT_VOICE", voice)
                SpHelper.putString("BATTERY_CHARGING_DISCONNECT_NAME", name)
            }
            2 -> 
            {
                SpHelper.putString("BATTERY_CHARGING_FULL_VOICE", voice)
                SpHelper.putString("BATTERY_CHARGING_FULL_NAME", name)
            }
            3 -> 
            {
                SpHelper.putString("BATTERY_CHARGING_LOW_VOICE", voice)
                SpHelper.putString("BATTERY_CHARGING_LOW_NAME", name)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // Each list state emitted while the view is alive is passed to loadListData together with
        // the adapter and the refresh layout.
        mViewModel.soundListState.observe(viewLifecycleOwner, {
            loadListData(it, soundAdapter, mDatabind.refreshLayout)
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(OnlineSoundClickHandler())
        // The guard avoids registering twice when initView runs again for a recreated view,
        // because EventBus throws on duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 设置 RecyclerView
        mDatabind.recyclerView.initRecyclerView(LinearLayoutManager(context), soundAdapter, false)
        // 条目点击无操作
        soundAdapter.setOnItemClickListener { _, view, position ->
        }

        soundAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvSetSound -> {
                    saveChargingSound(
                        soundAdapter.data[position].audiourl,
                        soundAdapter.data[position].title
                    )
                    TipUtils.showToast("提示音设置成功！")
                }
                R.id.ivPlay -> {
                    // Example: the first tap on row 3 plays it and sets selectedIndex and
                    // playingIndex to 3. The next tap on row 3 pauses it, and a third tap plays
                    // the URL again.
                    if (selectedIndex == position) {
                        if (soundAdapter.data[position].isPlay) {
                            MusicConnector.binder?.pause()
                            soundAdapter.data[position].isPlay = false
                        } else {
                            MusicConnector.binder?.play(soundAdapter.data[position].audiourl)
                            soundAdapter.data[position].isPlay = true
                        }
                    } else {
                        // A different row starts its URL, and the flag of the previously playing
                        // row is cleared so that only one row shows as playing.
                        MusicConnector.binder?.play(soundAdapter.data[position].audiourl)
                        if (playingIndex != -1) {
                            soundAdapter.data[playingIndex].isPlay = false
                        }
                        soundAdapter.data[position].isPlay = true
                        selectedIndex = position
                    }
                    // This is set on pause as well as play, so a later stop or finish always
                    // targets the last tapped row.
                    playingIndex = position
                    // Up to two rows' flags may have changed, so all rows are redrawn.
                    soundAdapter.notifyDataSetChanged()
                }
            }
        }

        // 设置刷新逻辑
        mDatabind.refreshLayout.setOnRefreshListener {
            refreshSoundList(true)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            refreshSoundList(false)
        }

        // 设置播放监听
        MusicConnector.binder?.setListener(object : PlaybackListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onFinish() {
                if (playingIndex != -1) {
                    soundAdapter.data[playingIndex].isPlay = false
                    soundAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun initData() {
        refreshSoundList(true)
    }

    /**
     * A refresh replaces the list, so playback is stopped first. A load-more keeps the current
     * rows and playback. Either way the SmartRefreshLayout indicator is given an 8000 ms delayed
     * finish.
     */
    private fun refreshSoundList(isRefresh: Boolean) {
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            stopPlaying()
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        }
        mViewModel.loadSoundList(isRefresh, soundCategoryId, "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlaying() {
        // Does nothing when no row is playing; otherwise it pauses the binder, clears the row flag
        // and resets playingIndex to -1.
        if (playingIndex != -1) {
            MusicConnector.binder?.pause()
            soundAdapter.data[playingIndex].isPlay = false
            soundAdapter.notifyDataSetChanged()
            playingIndex = -1
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MusicConnector.binder?.setListener(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so touching the adapter here is
     * done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        event?.let {
            // Playback stops only when isBatteryChanging is true and status equals 4 together.
            if (it.isBatteryChanging && it.status == 4) {
                stopPlaying()
            }
        }
    }

    /**
     * Leaving the screen always stops any playing sample.
     */
    override fun onPause() {
        super.onPause()
        stopPlaying()
    }

    override fun onResume() {
        super.onResume()
        // An empty list on return, such as after a failed first load, triggers a fresh load.
        if (soundAdapter.data.isEmpty()) {
            refreshSoundList(true)
        }
    }
}
