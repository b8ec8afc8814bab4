/*
 * Shows category tabs above a ViewPager2 of ToolVideoTypeListFragment pages. initView binds the
 * pager and indicator to the titles and fragments lists while they are still empty. initData then
 * requests the categories. The observer refills those same list objects and notifies both views.
 */
package com.cd.ydcd.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.cd.ydcd.databinding.ToolFragmentVideoTypeBinding
import com.cd.ydcd.viewmodel.VideoTypeViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.initViewPager

import unnamed.StatusBarUtils
import unnamed.ViewHelper

class ToolVideoTypeFragment : BaseDbFragment<VideoTypeViewModel, ToolFragmentVideoTypeBinding>() {

	/**
	 * 选中的item
	 */
	private var selectedPosition: Int = 0

	/**
	 * titles and fragments are filled together, so index i of each refers to the same category.
	 */
	private val titles: ArrayList<String> = arrayListOf()
	private val fragments: ArrayList<Fragment> = arrayListOf()

	@SuppressLint("NotifyDataSetChanged")
	override fun createObserver() {
		mViewModel.videoTypeResult.observe(viewLifecycleOwner) {
			val cols = it.data.data.cols
			val size = cols.size
			// If the result has no columns, the existing tabs are kept unchanged.
			if (size > 0) {
				titles.clear()
				fragments.clear()
				for (i in 0..<size) {
					// Columns with an empty targetid are skipped for both lists, so the two lists
					// stay the same length.
					if (!TextUtils.isEmpty(cols[i].targetid)) {
						titles.add(cols[i].name)
						fragments.add(ToolVideoTypeListFragment.newInstance(cols[i].targetid))
					}
				}

				// Both views are notified only after the two lists are complete.
				mDatabind.magicIndicator.navigator.notifyDataSetChanged()
				mDatabind.vpNews.adapter?.notifyDataSetChanged()
				mDatabind.vpNews.offscreenPageLimit = 2
			}
		}
	}


	override fun initData() {
		mViewModel.loadVideoTypes("0", "12")
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun initView(savedInstanceState: Bundle?) {

		mDatabind.setVm(mViewModel)
		mDatabind.setClick(TypeClickProxy())

		StatusBarUtils.setTransparentStatusBar(mActivity)
		ViewHelper.setViewHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))
		/** ------------------------------ 绑定 viewpager fragment 等组件 ----------------------------------- */
		mDatabind.titleBar.setTitle("充电动画")
		mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
			override fun onLeftClick(titleBar: TitleBar) {
				activity?.finish()
			}
		})

		// Bound to the empty lists here; the observer fills them later.
		mDatabind.vpNews.initViewPager(this, fragments)
		mDatabind.magicIndicator.bindViewPager2(
			mDatabind.vpNews,
			titles,
			false,
			3
		) {
			// Stores the index of the tab the indicator reports as selected.
			selectedPosition = it
		}
	}

	inner class TypeClickProxy {

	}
}
