/*
 * Lets the user tune the position and size of a floating element with four seek bars, each writing
 * its progress into a value held by LingdongModel. initView binds the model and a click proxy to
 * the layout, titles the bar and makes its back button finish the host activity. It then pads the
 * header below the status bar and wires the seek bars. createObserver watches xLocation only.
 */
package com.cd.ydcd.fragment

import android.os.Bundle
import android.widget.SeekBar
import com.cd.ydcd.R
import com.cd.ydcd.databinding.FragmentToolLingdongBinding
import com.cd.ydcd.viewmodel.LingdongModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.Logger
import unnamed.StatusBarUtils
import unnamed.ViewUtils

class ToolLingdongFragment : BaseDbFragment<LingdongModel, FragmentToolLingdongBinding>() {

  private fun setupTranslucentLayout() {
    StatusBarUtils.setTransparentStatusBar(activity)
    ViewUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(activity))
  }

  /**
   * fromUser is not checked, so progress set from code also writes the model value, and each
   * listener writes on every step of a drag rather than only on release.
   */
  private fun initSeekBars() {
    mDatabind.sbXLocation.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        Logger.d("ToolLingdongFragment-", "----sbXLocation progress=$progress")
        mViewModel.xLocation().value = progress
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {}

      override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })

    mDatabind.sbYLocation.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        Logger.d("ToolLingdongFragment-", "----sbYLocation progress=$progress")
        mViewModel.yLocation().value = progress
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {}

      override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })

    mDatabind.sbXWidth.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        Logger.d("ToolLingdongFragment-", "----sbXWidth progress=$progress")
        mViewModel.xWidth().value = progress
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {}

      override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })

    mDatabind.sbYHeight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        Logger.d("ToolLingdongFragment-", "----sbYHeight progress=$progress")
        mViewModel.yHeight().value = progress
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {}

      override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
  }

  override fun createObserver() {
    super.createObserver()
    // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed;
    // onValueChanged has an empty body.
    mViewModel.xLocation().observe(viewLifecycleOwner, this::onValueChanged)
  }

  private fun onValueChanged(value: Int?) {

  }

  override fun initView(savedInstanceState: Bundle?) {
    mDatabind.vm = mViewModel
    mDatabind.click = ClickProxy()
    mDatabind.clLingdong.setTitle("灵动岛")
    mDatabind.clLingdong.setOnTitleBarListener(object : OnTitleBarListener {
      override fun onLeftClick(titleBar: TitleBar) {
        activity?.finish()
      }
    })
    setupTranslucentLayout()
    initSeekBars()
  }


  /**
   * Bound as the layout's click variable; it declares no members.
   */
  inner class ClickProxy {

  }

  override fun layoutId(): Int {
    return R.layout.fragment_tool_lingdong
  }

  override fun initData() {

  }
}
