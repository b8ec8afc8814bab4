/*
 * Shows a close button and a list of three fixed rows: a LightNum row, a LightFrequency row and a
 * LightAppList row built from LightNotificationCacheUtil.getLightAppList(). initView attaches a
 * MultiTypeAdapter and registers one binder per row class. initData then fills dataList and hands
 * it to the adapter, which picks a binder by each item's class, so any class added to the list
 * needs a register call first.
 */
package com.cd.ydcd.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cd.ydcd.Binder.ToolLightAppBinder
import com.cd.ydcd.Binder.ToolLightFrequencyBinder
import com.cd.ydcd.Binder.ToolLightNumBinder
import com.cd.ydcd.databinding.FragmentToolLightBinding
import com.cd.ydcd.utils.LightNotificationCacheUtil
import com.cd.ydcd.viewmodel.ToolLightViewModel
import com.garrilix.common.bean.LightAppList
import com.garrilix.common.bean.LightFrequency
import com.garrilix.common.bean.LightNum
import com.garrilix.mvvm.base.BaseDbFragment
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.StatusBarUtils
import unnamed.ViewUtils

class ToolLightFragment :  BaseDbFragment<ToolLightViewModel, FragmentToolLightBinding>() {

  private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
  private val dataList: ArrayList<Any> by lazy { ArrayList() }

  override fun initView(savedInstanceState: Bundle?) {
    mDatabind.vm = mViewModel
    mDatabind.click = ClickProxy()
    setupTranslucentLayout()
    initRecyclerView()


  }



  private fun setupTranslucentLayout() {
    StatusBarUtils.setTransparentStatusBar(activity)
    ViewUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(activity))
  }

  private fun initRecyclerView() {
    mDatabind.rvLightItemData.layoutManager = LinearLayoutManager(context)
    adapter.register(LightNum::class.java, ToolLightNumBinder(mActivity))
    adapter.register(LightFrequency::class.java, ToolLightFrequencyBinder(mActivity))
    adapter.register(LightAppList::class.java, ToolLightAppBinder(requireContext()))
    mDatabind.rvLightItemData.adapter = adapter
  }

  /**
   * Appends to dataList without clearing it, so each call adds three more rows.
   */
  override fun initData() {
    dataList.add(LightNum())
    dataList.add(LightFrequency())
    dataList.add(LightAppList(LightNotificationCacheUtil.getLightAppList()))
    adapter.items = dataList
    adapter.notifyDataSetChanged()
  }




  /**
   * Bound as the layout's click variable; close ends the host activity and does nothing once the
   * fragment is detached.
   */
  inner class ClickProxy {
    fun close() {
      activity?.finish()
    }
  }
}
