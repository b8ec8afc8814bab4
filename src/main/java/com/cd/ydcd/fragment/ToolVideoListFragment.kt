/*
 * Shows a vertical pager of videos, with one ToolVideoDetailFragment per page and one
 * VideoListControl shared by every page. With loadMode 0 it fetches pages of videoType from the
 * view model. With loadMode 1, set by newInstance, it shows the list it was given.
 * Pull-to-refresh, load-more and page changes all go through loadVideos. The videoListResult
 * observer then replaces or appends the adapter data and ends the matching spinner. A click proxy
 * handles back, toggles the shared video switch, and stores the control's label in preferences.
 */
package com.cd.ydcd.fragment

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.cd.ydcd.R
import com.cd.ydcd.adapter.VideoListFragmentAdapter
import com.cd.ydcd.databinding.ToolFragmentVideoListBinding
import com.cd.ydcd.video.VideoListControl
import com.cd.ydcd.viewmodel.ToolVideoDetailViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.common.utils.TipUtils
import com.garrilix.mvvm.base.BaseDbFragment

import unnamed.SpHelper
import unnamed.StatusBarUtils

/**
 * 工具：视频播放列表
 */
class ToolVideoListFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoListBinding>() {

	companion object {
		/**
		 * Sets loadMode to 1 so initData shows dataList instead of fetching. The items are added
		 * into videoList. currentIndex is the page to open on, and selectedIndex goes to the view
		 * model's selectIndex.
		 */
		fun newInstance(
			videoType: String,
			selectedIndex: Int,
			currentIndex: Int,
			dataList: List<VideoTypeListBean.Result.Data.Data_2>
		): Fragment {
			val fragment = ToolVideoListFragment()
			fragment.loadMode = 1
			fragment.videoType = videoType
			fragment.videoList.addAll(dataList)
			fragment.currentIndex = currentIndex
			fragment.selectedIndex = selectedIndex
			return fragment
		}
	}

	private var selectedIndex: Int = 0

	/**
	 * 当前 index
	 */
	private var currentIndex: Int = 0

	private val mainHandler = Handler(Looper.getMainLooper())

	/**
	 * 1：播放当前[videoList]中视频
	 */
	private var loadMode: Int = 0
	/**
	 * Used as the fetch type when the fragment is created directly; newInstance overwrites it.
	 */
	private var videoType: String = "315873"
	private val videoList: MutableList<VideoTypeListBean.Result.Data.Data_2> = arrayListOf()

	private val proxyClick: ClickProxy by lazy { ClickProxy() }
	private val toolConfig: VideoListControl = VideoListControl()

	override fun initView(savedInstanceState: Bundle?) {
		StatusBarUtils.setTransparentStatusBar(mActivity)
		mActivity.window.setFlags(
			WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
			WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
		)

		mDatabind.setVm(mViewModel)
		mDatabind.setClick(proxyClick)

		// Looping is on only in loadMode 0. Without it, pull-to-refresh stays off on page 0 and
		// notLoopingState becomes true.
		toolConfig.setLooping(loadMode == 0)
		// API 33 and later pass one index, older versions pass five; the same toolConfig reaches
		// every detail page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			toolConfig.setIndices(arrayOf(1))
		} else {
			toolConfig.setIndices(arrayOf(1, 2, -1, -2, 3))
		}

		bindRefreshListeners()
		initVideoListViewPager()

		// Runs after setLooping so the view model gets the final looping state.
		mViewModel.notLoopingState.value = !toolConfig.isLooping()
	}

	override fun createObserver() {
		super.createObserver()

		appViewModel.videoSwitchState.observeInFragment(this) {
			mDatabind.switchView.isSelected = it == true
		}

		// The result's own isRefresh flag decides between replacing the list (setList) and
		// appending to it (addList). A failure only stops the spinner and keeps the current items.
		mViewModel.videoListResult.observe(this) {
			if (isDestroy || it == null) {
				return@observe
			}
			if (it.isSuccess) {
				if (it.isRefresh) {
					adapter?.setList(it.listData ?: emptyList())
					mDatabind.refreshLayout.finishRefresh()
				} else {
					adapter?.addList(it.listData ?: emptyList())
					mDatabind.refreshLayout.finishLoadMore()
				}
			} else {
				if (it.isRefresh) {
					mDatabind.refreshLayout.finishRefresh()
				} else {
					mDatabind.refreshLayout.finishLoadMore()
				}
			}
		}
	}

	/**
	 * 下拉、上拉加载更多
	 */
	private fun bindRefreshListeners() {
		with(mDatabind.refreshLayout) {
			// The size strings "10" and "20" go unchanged to loadVideoList.
			setOnRefreshListener { loadVideos(true, "10") }
			setOnLoadMoreListener { loadVideos(false, "20") }
		}
	}

	private var adapter: VideoListFragmentAdapter<VideoTypeListBean.Result.Data.Data_2>? = null

	/**
	 * 初始化 viewpager
	 */
	private fun initVideoListViewPager() {
		adapter = VideoListFragmentAdapter(this) { position, model ->
			ToolVideoDetailFragment.newInstance(position, model, toolConfig)
		}

		with(mDatabind.viewPager) {
			adapter = this@ToolVideoListFragment.adapter
			orientation = ViewPager2.ORIENTATION_VERTICAL
			registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
				// Starts at -1 so the first selection always runs; a repeated callback for the
				// same position is ignored.
				private var selectedPage: Int = -1

				override fun onPageSelected(position: Int) {
					super.onPageSelected(position)
					if (selectedPage == position) {
						return
					}
					selectedPage = position
					val size = this@ToolVideoListFragment.adapter?.itemCount ?: -1
					// Prefetch runs only when the list is longer than getLastIndex(). For example,
					// with lastIndex 3 and size 10, currentItem 7 gives 10-7=3, which is at most
					// 3, so it loads; currentItem 6 gives 4 and does not.
					if (size > toolConfig.getLastIndex()) {
						if (size - currentItem <= toolConfig.getLastIndex() || currentItem == size - 1) {
							loadVideos(false, "20")
						}
					}
					// Load-more is enabled only on the last page, and refresh only on page 0 while
					// looping. A missing adapter gives size -1, so neither edge matches.
					val isFooter = position == size - 1
					val isHeader = (position == 0 && toolConfig.isLooping())
					with(mDatabind.refreshLayout) {
						setEnableLoadMore(isFooter)
						setEnableRefresh(isHeader)
					}
				}
			})
			// ViewPager2 keeps up to 7 pages on each side of the current one alive.
			offscreenPageLimit = 7
		}
	}

	override fun initData() {
		super.initData()
		when (loadMode) {
			// The first batch is requested as a load-more, not a refresh, so the observer appends
			// it to the empty list.
			0 -> loadVideos(false, "10")
			1 -> {
				mViewModel.selectIndex(selectedIndex)

				// Items must be set before setCurrentItem, because the pager can only jump to an
				// existing item. An out-of-range currentIndex leaves the pager on page 0.
				adapter?.setList(videoList)
				val count = adapter?.itemCount ?: 0
				if (currentIndex in 0..<count) {
					mDatabind.viewPager.setCurrentItem(currentIndex, false)
				}
			}
		}

		// Writes the current value back, with null becoming false, so observers such as switchView
		// get a state on start.
		appViewModel.videoSwitchState.setValue(appViewModel.videoSwitchState.value == true)

		if ((adapter?.itemCount ?: 0) <= 0) {
			//数据<=0时，需要手动显示刷新控件
			mDatabind.refreshLayout.setEnableRefresh(true)
		}
	}

	/**
	 * Schedules the spinner to stop after 8000 ms as unsuccessful, in case no result comes. The
	 * observer finishes it sooner when a result arrives.
	 */
	private fun loadVideos(isRefresh: Boolean, size: String) {
		if (isRefresh) {
			mDatabind.refreshLayout.finishRefresh(8000, false, null)
		} else {
			mDatabind.refreshLayout.finishLoadMore(8000, false, false)
		}
		mViewModel.loadVideoList(videoType, size, isRefresh)
	}

	/**
	 * The screen is kept on only while the fragment is resumed.
	 */
	override fun onPause() {
		super.onPause()
		mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
	}

	override fun onResume() {
		super.onResume()

		StatusBarUtils.setTransparentStatusBar(mActivity)
		mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		// The battery level is read again on every resume.
		mDatabind.tvBattery.text = BatteryUtils.getLevel(mActivity).toString()
	}

	override fun onDestroy() {
		super.onDestroy()
		mainHandler.removeCallbacksAndMessages(null)
		appViewModel.videoSwitchState.removeObservers(this)
	}

	inner class ClickProxy {

		fun onBackClick() {
			if (!SwitchUtils.canClick()){
				return
			}
			activity?.finish()
		}

		fun onToggleClick() {
			if (!SwitchUtils.canClick()){
				return
			}
			// A null state counts as true, so the first toggle turns the switch off.
			val switchState = appViewModel.videoSwitchState.value ?: true
			appViewModel.videoSwitchState.value = !switchState
		}

		//设置充电动画
		fun onSetWallpaperClick() {
			if (!SwitchUtils.canClick()){
				return
			}
			// An empty label returns early: no preferences are written and no dialog is shown.
			val path = toolConfig.getLabel()
			if (TextUtils.isEmpty(path)) {
				return
			}
			SpHelper.putBoolean("KEY_BATTERY_VIDEO_ISLOOP", false)//默认设置不循环播放
			SpHelper.putString("KEY_BATTERY_CHARGE_ANIM_FILE", path)
			SpHelper.putBoolean("BATTERY_VIDEO_MAIN_SWITCH", true)
			// Once the writes are made, the success dialog is always shown; the failure branch is
			// never taken from here.
			showSettingResultDialog(true)
		}

	}

	//设置结果 dialog
	private fun showSettingResultDialog(isSuccess: Boolean) {
		// The layout is inflated with no parent and shown as a toast's custom view.
		val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast_result, null)
		if (isSuccess) {
			view.findViewById<TextView>(R.id.hintTv).text = "设置成功"
			view.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_success)
		} else {
			view.findViewById<TextView>(R.id.hintTv).text = "设置失败"
			view.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_fail)
		}
		TipUtils.showViewToast(mActivity, view)
	}

}
