package com.cd.ydcd.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.cd.ydcd.R
import com.cd.ydcd.adapter.ToolFindAdapter
import com.cd.ydcd.charge.ChargeService
import com.cd.ydcd.databinding.FragmentToolFindBinding
import com.cd.ydcd.service.LightNotificationService
import com.cd.ydcd.utils.LightCacheUtil
import com.cd.ydcd.utils.LightNotificationCacheUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.setting.utils.PermissionUtils
import com.garrilix.common.bean.ToolFindItemBean
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.TipUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.music.MusicConnector
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.ViewHelper

/**
 * Hosts the tool list screen. The list rows come from initData, and the row switches are saved to
 * SpHelper and read back in loadSwitchState. The fragment is also an EventBus subscriber:
 * onBatteryChangeEvent plays the configured sound for some charging states.
 */
class ToolFindFragment : BaseVmDbFragment<BaseViewModel, FragmentToolFindBinding>() {
    private val findAdapter by lazy { ToolFindAdapter() }
    /**
     * Cached values of the switch_first, switch_second and switch_third preferences. They stay
     * false until setLightListData or loadSwitchState reads them, and initData combines them with
     * OR.
     */
    private var firstSwitch = false
    private var secondSwitch = false
    private var thirdSwitch = false

    /**
     * Maps the clicked row position to a screen. Positions follow the order in which initData adds
     * items: 0 is the sound row, 1 is the video row and 2 is the notification flash row.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // When SwitchUtils.canClick() returns false, the click is dropped and no screen opens.
        if (!SwitchUtils.canClick()) {
            return
        }
        when (position) {
            0 -> {
                BaseReplaceFragmentActivity.start(ToolMainSoundFragment(), activity)
            }

            1 -> {
                BaseReplaceFragmentActivity.start(ToolVideoTypeFragment(), activity)
            }

            2 -> {
                // The flash screen opens only after LightNotificationCacheUtil has a non-empty app
                // list. That list is filled asynchronously by setLightListData, so an early tap
                // only shows a toast.
                if (!LightNotificationCacheUtil.getLightAppList().isNullOrEmpty()) {
                    BaseReplaceFragmentActivity.start(ToolLightFragment(), activity)
                } else {
                    TipUtils.showToast("正在初始化数据，请稍候")
                }
            }

        }
    }

    private fun setupRecycler() {
        mDatabind.recycler.initRecyclerView(LinearLayoutManager(context), findAdapter, false)
        findAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        // Switch positions use the same row order as item clicks. Each branch saves the new value
        // before the rows are refreshed.
        findAdapter.setOnSwitchChangeListener(object : ToolFindAdapter.OnSwitchChangeListener {
            override fun onSwitchChanged(checked: Boolean, position: Int) {
                when (position) {
                    0 -> {
                        // The main sound switch also overwrites all four per-event sound switches
                        // with the same value. Turning it off therefore silences connect,
                        // disconnect, full and low sounds together, even if one was enabled on its
                        // own.
                        SpHelper.putBoolean("BATTERY_SOUND_MAIN_SWITCH", checked)
                        SpHelper.putBoolean("BATTERY_CHARGING_CONNECT_SWITCH", checked)
                        SpHelper.putBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH", checked)
                        SpHelper.putBoolean("BATTERY_CHARGING_FULL_SWITCH", checked)
                        SpHelper.putBoolean("BATTERY_CHARGING_LOW_SWITCH", checked)
                        // Re-reads every row's checked state from SpHelper, so the list matches
                        // what was just stored.
                        loadSwitchState()
                    }

                    1 -> {
                        SpHelper.putBoolean("BATTERY_VIDEO_MAIN_SWITCH", checked)
                        loadSwitchState()
                    }

                    2 -> {
                        // The permission dialog is only a prompt. The checked value is saved on
                        // the next line whether or not permission is granted.
                        if (checked && !PermissionUtils.hasPermission(mActivity)) {
                            // 未开启权限
                            LightCacheUtil.getPermissionDialog(mActivity).show()
                        }
                        LightCacheUtil.setLightNotificationChecked(checked)
                        // Finds the flash row by its title rather than by index, so it does not
                        // depend on the row's position.
                        val toolFindItemBean = findAdapter.data.firstOrNull { it.title == "通知闪光" }
                        toolFindItemBean?.checked = checked
                    }
                }
            }

        })
    }

    override fun initData() {
        super.initData()
        // The list order here is fixed: sound, video, then flash. onItemClick, the switch listener
        // and loadSwitchState all rely on positions 0, 1 and 2 matching this order.
        val itemBeans: ArrayList<ToolFindItemBean> = arrayListOf()
        val itemBean0 = ToolFindItemBean(
            R.mipmap.icon_tsy,
            "充电提示音",
            "在这里，你可以在百万铃声中选择你喜欢的铃声来设置充电器连接提示音、充电器拔出提示音、电量充满提示音、低电量提示音等等，快来体验吧！",
            SpHelper.getBoolean("BATTERY_SOUND_MAIN_SWITCH")
        )
        val itemBean1 = ToolFindItemBean(
            R.mipmap.icon_dh,
            "充电动画",
            "在这里，你可以在精美短视频中选择你喜欢的视频来设置充电动画，让你的充电不再单调，快来体验吧！",
            SpHelper.getBoolean("BATTERY_VIDEO_MAIN_SWITCH")
        )
        // The checked state is true if any of the three cached voice switches is true. For
        // example, false, true, false gives true.
        val itemBean2 = ToolFindItemBean(
            R.mipmap.icon_bb,
            "语音播报",
            "在这里，你可以设置电量语音播报，实时掌握手机电池电量信息。",
            firstSwitch || secondSwitch || thirdSwitch
        )
        // Stores the same OR result under broadcast_total_switch, so the value depends on when the
        // cached fields were last loaded.
        SpHelper.putBoolean("broadcast_total_switch", firstSwitch || secondSwitch || thirdSwitch)
        val itemBean3 = ToolFindItemBean(
            R.mipmap.icon_sg,
            "通知闪光",
            "在这里，你可以针对特定应用设置通知闪光，一但该应用有消息发来手机立刻发出设置好的闪光频率通知你。",
            SpHelper.getBoolean("IS_LIGHT_NOTIFICATION_CHECK")
        )
        // Only three items are added. itemBean2 is not added, so the list has exactly three rows.
        itemBeans.add(itemBean0)
        itemBeans.add(itemBean1)
        itemBeans.add(itemBean3)

        findAdapter.setList(itemBeans)
    }

    private fun setLightListData() {
        // The refresh runs in lifecycleScope, which cancels it if the fragment's lifecycle is
        // destroyed first. Until it finishes, clicking the flash row shows a toast.
        lifecycleScope.launch {
            LightNotificationCacheUtil.refreshListData(context)
        }
        firstSwitch = SpHelper.getBoolean("switch_first", false)
        secondSwitch = SpHelper.getBoolean("switch_second", false)
        thirdSwitch = SpHelper.getBoolean("switch_third", false)
        // The result callback reloads the switch states, so changes made on another screen appear
        // when it returns.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(it) }
    }

    /**
     * Writes to adapter indices 0 to 2 directly. The adapter must already hold the three items
     * from initData, or the indexing throws.
     */
    private fun loadSwitchState() {
        firstSwitch = SpHelper.getBoolean("switch_first", false)
        secondSwitch = SpHelper.getBoolean("switch_second", false)
        thirdSwitch = SpHelper.getBoolean("switch_third", false)

        findAdapter.data[0].checked = SpHelper.getBoolean("BATTERY_SOUND_MAIN_SWITCH")
        findAdapter.data[1].checked = SpHelper.getBoolean("BATTERY_VIDEO_MAIN_SWITCH")
        findAdapter.data[2].checked = SpHelper.getBoolean("IS_LIGHT_NOTIFICATION_CHECK")

        // A full refresh, because any of the three rows may have changed.
        findAdapter.notifyDataSetChanged()
    }

    /*初始化 View 和事件*/
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparentStatusBar(requireActivity())
        // Sets the translucent view's height to the status bar height, which fills the space left
        // by the transparent status bar.
        ViewHelper.setViewHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(requireContext()))
        setupRecycler()
        //开启音乐服务
        MusicConnector.startMusic(mActivity)
        // The music connection and charge service start here, before any battery event handler can
        // use MusicConnector.binder.
        ChargeService.startService(mActivity)

        // EventBus throws if the same subscriber registers twice, so registration is guarded. It
        // is undone in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)//注册
        }
        setLightListData()
        val intent = Intent(mActivity, LightNotificationService::class.java)
        mActivity.startService(intent)
    }

    override fun createObserver() {

    }

    override fun lazyLoadData() {

    }

    private fun onActivityResult(result: ActivityResult) {
        loadSwitchState()
    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, queued after the post, so the adapter
     * and playback calls run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        // The main sound switch gates every status. Null events and statuses not listed below do
        // nothing.
        if (!SpHelper.getBoolean("BATTERY_SOUND_MAIN_SWITCH")) {
            return
        }
        if (event != null) {
            when (event.status) {
                //充电开始
                4 -> {
                    // Each branch pauses current playback before starting a new sound, so two
                    // sounds never overlap. The binder safe calls make both steps no-ops if the
                    // service is not bound.
                    MusicConnector.binder?.pause()
                    val soundUrl = SpHelper.getString(
                        "BATTERY_CHARGING_CONNECT_VOICE",
                        "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"
                    )
                    val openSound =
                        SpHelper.getBoolean("BATTERY_CHARGING_CONNECT_SWITCH")
                    // Plays only when the stored or default URL is non-empty and the per-event
                    // switch is on.
                    if (!TextUtils.isEmpty(soundUrl) && openSound) {
                        MusicConnector.binder?.play(soundUrl)
                    }
                }
                //充电完成
                2 -> {
                    // If switch_first is true, this status returns before pausing or playing
                    // anything, so no full-charge sound is played.
                    if (SpHelper.getBoolean("switch_first", false)) {
                        return
                    }
                    MusicConnector.binder?.pause()
                    val soundUrl = SpHelper.getString(
                        "BATTERY_CHARGING_FULL_VOICE",
                        "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"
                    )
                    val openSound = SpHelper.getBoolean("BATTERY_CHARGING_FULL_SWITCH")
                    if (!TextUtils.isEmpty(soundUrl) && openSound) {
                        MusicConnector.binder?.play(soundUrl)
                    }
                }
                //未连接充电器
                5 -> {
                    MusicConnector.binder?.pause()
                    val soundUrl = SpHelper.getString(
                        "BATTERY_CHARGING_DISCONNECT_VOICE",
                        "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"
                    )
                    val openSound =
                        SpHelper.getBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH")
                    if (!TextUtils.isEmpty(soundUrl) && openSound) {
                        MusicConnector.binder?.play(soundUrl)
                    }
                }
                //电量过低
                7 -> {
                    MusicConnector.binder?.pause()
                    val soundUrl = SpHelper.getString(
                        "BATTERY_CHARGING_LOW_VOICE",
                        "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"
                    )
                    val openSound =
                        SpHelper.getBoolean("BATTERY_CHARGING_LOW_SWITCH")
                    if (!TextUtils.isEmpty(soundUrl) && openSound) {
                        MusicConnector.binder?.play(soundUrl)
                    }
                }
            }
        }
    }


    /**
     * Unregisters at view destruction to match the registration in initView. This stops events
     * from reaching a fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)//释放
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the switch states each time the fragment resumes, so preference changes made
        // elsewhere show up in the rows.
        loadSwitchState()
    }
}
