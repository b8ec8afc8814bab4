/*
 * Displays a battery dashboard and speaks configured battery announcements. createObserver passes
 * each battery event from appViewModel to onBatteryChanged. That method tracks charge start and
 * stop edges in chargeStartTime, dischargeStartTime and isCharging, may speak a TTS line chosen
 * from SpHelper settings, updates the progress bar and wave ball, and finally calls
 * updateBatteryInfo. updateBatteryInfo re-reads BatteryUtils and rewrites every label; it treats a
 * zero start time as "no value", so charge-time labels and finish estimates show a dash unless a
 * charge has begun since the fragment started.
 */
package com.cd.ydcd.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.cd.ydcd.databinding.FragmentToolHomeBinding
import com.garrilix.common.app.appViewModel
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.TimeUtils
import unnamed.TtsUtils
import unnamed.ViewUtils

class ToolHomeFragment : BaseVmDbFragment<BaseViewModel, FragmentToolHomeBinding>() {

  /*
  * 充电/放电开始时间
  * */
  private var chargeStartTime = 0L
  /**
   * Set on a charging-to-not-charging edge and cleared when charging starts, so after any edge at
   * most one of the two start times is nonzero.
   */
  private var dischargeStartTime = 0L
  private var debounceTime = 0L

  // 是否正在充电
  private var isCharging = false

  // 波浪动画控制
  private var waveAnimationRunning = false

  /**
   * Filled only on a charge start edge, as the mAh still missing times 3600 ms.
   */
  private var remainingChargeTime  = 0L  //剩余充电时间


  /**
   * Pads the translucent header by the status bar height so content clears the now transparent
   * bar, then fills the labels once before any battery event arrives.
   */
  override fun initView(savedInstanceState: Bundle?) {
    StatusBarUtils.setTransparentStatusBar(requireActivity())
    ViewUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(requireContext()))
    mDatabind.wave.setAnimationSpeed(80);    //设置动画速度
    updateBatteryInfo()
    //电量记录
    mDatabind.clCurBatteryCapacity.clBatteryRecord.setOnClickListener {
      openVideoType(it)
    }
    //主音量设置
    mDatabind.clTemperatureVoltage.clMainSound.setOnClickListener {
      openMainSound(it)
    }

  }

  override fun lazyLoadData() {
  }

  /**
   * Each event carries only the charging flag; the level is re-read inside onBatteryChanged.
   */
  override fun createObserver() {
    appViewModel.batteryEvent().observeInFragment(this) { charging ->
      onBatteryChanged(charging)
    }
  }

  override fun showLoading(message: String) {

  }

  override fun dismissLoading() {

  }

  private fun updateBatteryInfo() {
    //当前电量
    val level = BatteryUtils.getLevel(context)
    //当前温度
    val temp = BatteryUtils.getTemperature(context) / 10
    //当前电压
    val voltage = BatteryUtils.getVoltage(context)
    /*当前电量*/
    mDatabind.tvBatteryTop.text = "$level%"
    //预计可用时长
    mDatabind.tvCurBattery.text = formatRemainingTime()
    //预计最大电池容量
    val maxCapacity = BatteryUtils.getCapacity(context).toInt()
    //当前剩余电池容量
    val curCapacity = ((BatteryUtils.getCapacity(context) * level / 100).toInt())
    // Current capacity is the full capacity scaled by level: 4000 mAh at 45% gives 1800 mAh.
    mDatabind.clCurBatteryCapacity.tvMaxBatteryCapacity.text = "${maxCapacity}mAh"
    mDatabind.clCurBatteryCapacity.tvCurrentBatteryCapacity.text = "${curCapacity}mAh"
    /* 温度和电压 */
    mDatabind.clTemperatureVoltage.tvTemperature.text = "$temp °C"
    //当前电压
    mDatabind.clTemperatureVoltage.tvVoltage.text = "${String.format("%.2f", voltage *1.0f/1000)}V"
    //耗材型号
    mDatabind.clBuyConsumable.tvCurConsumableModel.text=""
    mDatabind.clBuyConsumable.tvMonthCostNum.text=""
    //本次充电开始时间
    val curChargeTime = if (chargeStartTime == 0L) "——" else
        TimeUtils.formatTime(chargeStartTime, "HH:mm:ss")
    // Zero means no charge has started since this fragment was created, or the last charge has
    // ended.
    mDatabind.clContainer.tvCurrentChargingTime.text = curChargeTime
    //上次充电记录
    val lastChargeTime = if (dischargeStartTime == 0L) "——" else
        TimeUtils.formatTime(dischargeStartTime, "HH:mm:ss")
    mDatabind.clContainer.tvLastChargingTime.text = lastChargeTime
    /*
    *充满预计时间
    * */
    if (level>=97){
      //充满电时间
      mDatabind.clContainer.tvFilledBatteryTime.text = "——"
    }else{
      // Both terms are truncated separately: 4000 mAh at 50% gives 3880 − 2000 = 1880 mAh.
      val mahTo97=(BatteryUtils.getCapacity(context)*97/100).toInt()-(BatteryUtils.getCapacity(context)*level/100).toInt()
      // Each mAh becomes 3600 ms, so 1880 gives 6,768,000 ms. The HH:mm finish time is now plus
      // this.
      val time = (mahTo97 * 60L * 60 * 1000 * 1.0f / 1000).toLong()
      val chargeText = TimeUtils.formatDuration(time)
      // The estimate appears only while charging; at 97% or above the dash is shown even when
      // charging.
      mDatabind.clContainer.tvFilledBatteryTime.text =
        if (chargeStartTime == 0L) "——" else
          chargeText + "(" + TimeUtils.formatTime(System.currentTimeMillis() + time, "HH:mm") + ")"
    }
    //下次充满时间
    if (level == 100) {
      mDatabind.clContainer.tvNextFilledBatteryTime.text = "——"
    } else {
      val mahToFull=BatteryUtils.getCapacity(context).toInt()-(BatteryUtils.getCapacity(context)*level/100).toInt()
      // Uses the same 3600 ms per mAh rule: 4000 mAh at 50% leaves 2000 mAh, giving 7,200,000 ms,
      // two hours.
      val times = (mahToFull * 60L * 60 * 1000 * 1.0f / 1000).toLong()
      val text = TimeUtils.formatDuration(times)
      mDatabind.clContainer.tvNextFilledBatteryTime.text =
        if (chargeStartTime == 0L) "——" else
          text + "(" + TimeUtils.formatTime(System.currentTimeMillis() + times, "HH:mm") + ")"
    }
  }


  /* 格式化预计可用时长 */
  private fun formatRemainingTime(): String {
    // Usage time is 12.2 minutes per percent: 50% gives 610 minutes, so h is 10 and m is 10, shown
    // as "10小时10分钟".
    val level = BatteryUtils.getLevel(context)
    val length = StringBuffer()
    val hours = level * 12.2
    val h = Math.floor(hours.div(60)).toInt()
    val m = (hours % 60).toInt()
    // 剩余时长和小时
    if (h > 0) {
      // Zero hours are left out entirely, so 4% (48.8 minutes) shows just "48分钟"; 1 to 9 hours get
      // a leading zero.
      if (h < 10) {
        length.append("0" + h + "小时")
      } else {
        length.append(h.toString() + "小时")
      }
    }

    // 剩余分钟
    if (m < 10) {
      length.append("0" + m + "分钟")
    } else {
      length.append(m.toString() + "分钟")
    }
    return length.toString()
  }

  /*
 *跳转电量记录
 * */
  private fun openVideoType(view: View) {
    // Navigation happens only when SwitchUtils.canClick() passes; otherwise the click does nothing.
    if (!SwitchUtils.canClick()) return
    BaseReplaceFragmentActivity.start(ToolVideoTypeFragment(), activity)
  }

  /*
  *跳转主声音页面
  * */
  private fun openMainSound(view: View) {
    if (!SwitchUtils.canClick()) return
    BaseReplaceFragmentActivity.start(ToolMainSoundFragment(), activity)
  }

  /**
   * 电池变化
   */
  private
  /**
   * Detects charging edges by comparing the argument with isCharging, so repeated events in the
   * same state skip the state reset and only redo announcements and views.
   */
  fun onBatteryChanged(charging: Boolean) {
    val level = BatteryUtils.getLevel(context)
    // Master switch: while it is off, neither branch speaks anything.
    val broadSwitch = SpHelper.getBoolean(
      "broadcast_total_switch",
      false
    )
    if (charging) {
      // Start edge: clears the stop time and stamps the new start time, so updateBatteryInfo
      // begins showing estimates.
      if (!isCharging) {
        //正在充电
        dischargeStartTime = 0L
        chargeStartTime = System.currentTimeMillis()
        debounceTime = chargeStartTime + 100
        isCharging = true
        val maxCapacity = BatteryUtils.getCapacity(context).toInt()
        val curCapacity = ((BatteryUtils.getCapacity(context)*BatteryUtils.getLevel(context) / 100).toInt())
        val mahToFull=maxCapacity-curCapacity
        Log.e("zhangsan","chargeRl:"+mahToFull)
        remainingChargeTime = (mahToFull * 60L * 60 * 1000 * 1.0f / 1000).toLong()
        Log.e("zhangsan","chargeTime-start:"+remainingChargeTime)
      }
      //播报充电语音
      val chargePlayingTime = SpHelper.getInt("second_num", 0)
      val fullEnable = SpHelper.getBoolean("switch_first", false)
      val playingEnable = SpHelper.getBoolean("switch_second", false)
      // The full-charge line wins at 100%; the percentage line fires only when its stored
      // threshold equals the current level, and either one is spoken again on every event while
      // its condition holds.
      if (level == 100 && fullEnable && broadSwitch){
        val firstVoice = SpHelper.getString("first_voice", "")
        TtsUtils.speak(
          if (TextUtils.isEmpty(firstVoice)) "电量已充满，请拔掉充电器" else firstVoice,
          "xiaoyan",
          true
        )
        Log.e("zhangsan","播报充满语音")
      } else if (chargePlayingTime > 0 && level == chargePlayingTime
        && playingEnable && broadSwitch) {
        Log.e("zhangsan","播报充电语音")
        val playingVoice = SpHelper.getString("second_voice", "")
        TtsUtils.speak(
          if (TextUtils.isEmpty(playingVoice))  "当前电量已充到"+chargePlayingTime+"%" else playingVoice,
          "xiaoyan",
          true
        )
      }
    } else {
      // Stop edge: zeroing chargeStartTime makes updateBatteryInfo hide the charge time and the
      // finish estimates.
      if (isCharging) {
        //已充电
        chargeStartTime = 0L
        isCharging = false
        dischargeStartTime = System.currentTimeMillis()
      }
      //播报放电语音
      val disChargePlayingTime = SpHelper.getInt("third_num", 0)
      val disChargePlayingEnable = SpHelper.getBoolean("switch_third", false)
      // The default threshold of 0 keeps this off even when the switch is on.
      if (disChargePlayingTime > 0 && level == disChargePlayingTime && disChargePlayingEnable && broadSwitch) {
        Log.e("zhangsan","播报放电语音")
        val disChargePlayingVoice = SpHelper.getString("third_voice", "")
        TtsUtils.speak(
          if (TextUtils.isEmpty(disChargePlayingVoice))  "当前电量已使用到"+disChargePlayingTime+"%" else disChargePlayingVoice,
          "xiaoyan",
          true
        )
      }
    }
    /*当前电量*/
    mDatabind.tvBatteryTop.text = "$level%"
    /*进度条*/
    mDatabind.pbCleanProgress.progress = level
    /*灵动波浪球*/
    mDatabind.wave.progress = level
    // Level 20 stays green; 19 and below turn orange.
    if (level >= 20) {
      //电量不低于20，波浪球颜色修改为绿色
      mDatabind.wave.frontWaveColor = Color.parseColor("#08FC66")
      mDatabind.wave.behindWaveColor = Color.parseColor("#5DFFA2")
    } else {
      //电量低于20，波浪球颜色修改为橙色
      mDatabind.wave.frontWaveColor = Color.parseColor("#FC8B08")
      mDatabind.wave.behindWaveColor = Color.parseColor("#FFAE5D")
    }
    // waveAnimationRunning keeps repeated charging events from restarting the animation; a full
    // battery or any not-charging event halts it.
    if (charging && level < 100) {
      if (!waveAnimationRunning) {
        mDatabind.wave.startWave()
        waveAnimationRunning = true
      }
    } else {
      mDatabind.wave.stopWave()
      waveAnimationRunning = false
    }
    //刷新数据
    updateBatteryInfo()
  }
}
