/*
 * Runs a nine-cell lottery screen. It loads board data through the view model, draws the prize
 * grid, draw counter, start button and scrolling text, and turns each draw result into a gold
 * dialog, a cash-withdraw flow or a gift animation followed by a reward video. Grid clicks, the
 * start button and auto mode all go through startLottery, which spends a draw or, for manual
 * clicks with none left, offers a reward video. The auto flag is stored in SpHelper under
 * KEY_AUTO_LOTTERY (default true), and checkAutoLottery rereads it whenever a dialog closes, so
 * draws chain until the count hits zero or the user turns auto off.
 */
package com.ralrolio.common_business.ninelottery.ui

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.View

import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentNineLotteryBinding
import com.ralrolio.common_business.ninelottery.dialog.HomeRandomTxDialog
import com.ralrolio.common_business.ninelottery.dialog.NewTwoWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery.dialog.gold.NineLotteryGoldDialogFragment
import com.ralrolio.common_business.ninelottery.viewmodel.NineLotteryViewModel
import com.garrilix.ad.msdk.presenter.AdViewPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.ActivityStack
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

import org.greenrobot.eventbus.EventBus

import unnamed.AppConfigManager
import unnamed.HomeLiveDataHolder
import unnamed.JsonUtils
import unnamed.NineLotteryAdapter
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.ViewHelper
import unnamed.setOnThrottledClickListener

/**
 * The view model, binding and activity come from WithdrawBaseFragment, and the view model's live
 * data drives every screen update after the first load.
 */
class NineLotteryFragment : WithdrawBaseFragment<NineLotteryViewModel, FragmentNineLotteryBinding>(){


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The status bar is made transparent, and the flStatusBar placeholder is sized to the
        // status bar's height so the content starts below it.
        activity?.let { act ->
            StatusBarUtils.setTransparentStatusBar(act)
            StatusBarUtils.setLightMode(act)
            ViewHelper.setViewHeight(
                mDatabind.flStatusBar,
                StatusBarUtils.getStatusBarHeight(activity)
            )
        }
        // The result comes back on nineLotteryLiveData, and its observer then builds the board and
        // may start an auto draw.
        mViewModel.getNineLotteryData("0","1")
        showBottomAd()
        updateAutoLotteryIcon()
        // Only position 4 (the centre of a 3x3 grid) starts a draw. It passes isAuto true, so with
        // no draws left a centre tap does nothing rather than offering a video.
        mDatabind.lotteryGrid.setOnItemClickListener { av, _, pos, _ ->
            Log.e("ralrolio", "点击position:" + pos)
            if (SwitchUtils.canClick()) {
                if (!mViewModel.isLotteryRunning && pos == 4) {
                    startLottery(true)
                }

            }
        }
        // The button needs loaded board data and passes isAuto false, so an empty count leads to
        // the reward-video or no-chance path.
        mDatabind.startIv.setOnThrottledClickListener(500L, action = {
            if (SwitchUtils.canClick()) {
                if (!mViewModel.isLotteryRunning && mViewModel.nineLotteryLiveData.value != null)
                    startLottery(false)
            }
        })
        // updateAutoLotteryIcon reloads the flipped value into autoLottery before isAutoLottery
        // reads it. Switching auto on while idle starts the chain at once.
        mDatabind.autoBtn.setOnClickListener {
            SpHelper.putBoolean("KEY_AUTO_LOTTERY", !isAutoLottery())
            updateAutoLotteryIcon()
            Log.e("666666", "isAutoLottery:" + isAutoLottery())
            Log.e("666666", "isLotteryRunning:" + mViewModel.isLotteryRunning)
            if (isAutoLottery() && !mViewModel.isLotteryRunning) {
                checkAutoLottery()
            }
        }
        // The pending draw is cancelled before the activity finishes.
        mDatabind.closeBtn.setOnClickListener {
            mViewModel.cancelLottery()
            activity?.finish()
        }

        (activity as BaseReplaceFragmentActivity).finishLiveData().observe(this) { isShow ->
            ActivityStack.getInstance().finishActivity(getActivity())
        }
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.nineLotteryLiveData.observe(this) {
            onNineLotteryLoaded(it)
        }
        mViewModel.lotteryEndLiveData.observe(this) { onLotteryResult(it) }
        mViewModel.lotteryNumLiveData.observe(this) { onLotteryViewUpdate(it) }
        mViewModel.refreshListLiveData.observe(this) { onAdapterRefresh(it) }
        mViewModel.autoLotteryLiveData.observe(this) {
            onAutoLotteryEvent(it)
        }
        mViewModel.withdrawSuccessLiveData.observe(this) { onWithdrawRequested(it) }
        mViewModel.dailyTaskLiveData.observe(this) { onDailyTaskResult(it) }
        (activity as BaseReplaceFragmentActivity).finishLiveData().observe(this) {
            onGoldFinished(it)
        }

    }

    private fun onLotteryViewUpdate(it: NineLotteryBean) {
        updateLotteryViews(it)
    }

    /**
     * The adapter wraps the list from the last load, so this only redraws it, and it does nothing
     * before the first load while the adapter is null.
     */
    private fun onAdapterRefresh(it: Boolean?) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * The value is compared with true, so anything other than a Boolean true is ignored.
     */
    private fun onAutoLotteryEvent(it: Any?) {
        if (it == true) {
            checkAutoLottery()
        }
    }

    private fun onWithdrawRequested(it: WithdrawInfoBean?) {
        // The amount comes from withdrawInfoData set in doWithdraw, and the event's own value is
        // not used.
        showWithdrawSuccessDialog(mViewModel.withdrawInfoData?.money.toString(), mViewModel.withdrawInfoBean?.pay_type!!)
    }

    private fun onDailyTaskResult(it: DailyTaskResultBean.Result?) {
        if (mActivity.isDestroyed) return
        it?.let { result ->
            val info = result.xjdrwtx
            // The toast fires only when finish_num is positive, equals need_num and is_tx() is
            // false. For example, 3 of 3 with is_tx() false shows the toast after 500 ms.
            if (info != null && info.finish_num > 0 && info.finish_num == info.need_num && !info.is_tx()) {
                mDatabind.root.postDelayed({ showWithdrawTaskToast() }, 500)
            }
        }
    }

    private fun onGoldFinished(it: Boolean?) {
        Log.e("666666", "抽现金大奖-finish-isGetGold:" + isGetGold)
        if (isGetGold) {
            // totalGold is the sum of every gold result shown since this fragment was created.
            EventBus.getDefault().post(GoldCloseEvent("抽现金大奖金币弹窗", true,totalGold))
        }
        mViewModel.cancelLottery()
        // A config value of 1 shows the ad only once per process, because the flag lives in the
        // companion object. A value of 2 shows it every time, and 0 or a missing config shows
        // nothing.
        val inserCddn = AppConfigManager.appConfig.ad_cddn_list?.cddn_ad_ccxjdjymfhcdy ?: 0
        if (inserCddn == 1) {
            if (!spreadCloseDialogShow) {
                spreadCloseDialogShow = true
                HomeLiveDataHolder.showAdLiveData.value = true
            }
        } else if (inserCddn == 2) {
            HomeLiveDataHolder.showAdLiveData.value = true
        }
    }

    private fun showWithdrawMoneyDialog(money: String) {
        // Only pos 1 continues, withdrawing with type 1 using tixian_gui_ze from the current
        // result.
        HomeRandomTxDialog.show(mActivity, money) { pos ->
            if (pos == 1) {
                doWithdraw(mViewModel.lotteryResultLiveData.value?.tixian_gui_ze, 1)
            }
        }
    }

    private fun showWithdrawSuccessDialog(money: String, payType: Int) {
        // Whatever mode the dialog closes with, the auto-draw chain resumes.
        NewTwoWithdrawSuccessDialog.show(requireActivity(), money, 0, 4, payType) { mode ->
            checkAutoLottery()
        }
    }

    private fun showBottomAd() {
        if (AppConfig.isAdHidden()) {
            return
        }
        val adPresenter = AdViewPresenter(requireActivity())
        adPresenter.configure(1, "抽现金大奖底部")
        adPresenter.showAd(mDatabind.bottomAdContainer, requireActivity())
    }

    private fun showWithdrawTaskToast() {
        ToastHelper.show(
            "恭喜完成提现任务！\n" + "返回每日任务列表可领取提现奖励"
        )
    }

    fun showGoldDialog(data: String?,did :String) {
        // Gold is added before the click check, so it counts even when the dialog is suppressed.
        // "50" adds 50, while null or non-numeric text adds 0.
        totalGold+= (data?.toIntOrNull() ?: 0)
        if (SwitchUtils.canClick()) {
            val goldFragment = NineLotteryGoldDialogFragment.newInstance()
            goldFragment.setGoldData(
                data,
                RefreshHomeEvent.POSITION_NINE_LOTTERY,
                false,
                "抽现金大奖金币弹窗",
                did
            )


            // isGetGold is kept for onGoldFinished, and auto drawing then resumes.
            goldFragment.setOnGoldDismissListener { isShow, isGetGold ->
                this.isGetGold = isGetGold
                Log.e("666666", "OnGoldDismiss:" + isGetGold)
                checkAutoLottery()
            }
            goldFragment.show(childFragmentManager, tag)
        }

    }

    private val tag = "NineLotteryFragment"
    fun isAutoLottery(): Boolean {
        return autoLottery
    }

    private fun updateAutoLotteryIcon() {
        // Auto drawing is on by default until the user turns it off.
        autoLottery = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.autoIcon.setImageResource(
            if (autoLottery) R.mipmap.luck_red_icon_select else R.mipmap.luck_red_icon_unselect
        )
    }

    /**
     * Cached auto flag, refreshed from storage by updateAutoLotteryIcon and checkAutoLottery.
     */
    private var autoLottery: Boolean = false
    private var totalGold = 0
    private var adapter: NineLotteryAdapter? = null
    private fun setLotteryList(lotterys: List<LotteryData>) {
        adapter = NineLotteryAdapter(context, lotterys)
        mDatabind.lotteryGrid.adapter = adapter
    }

    private fun updateLotteryViews(data: NineLotteryBean) {
        mDatabind.countText.text = "${data.cxjdj_num}"
        mDatabind.adText.text = "限时+${data.lingqu_ad_num}"
        // The "+N" ad hint shows only when no draws are left.
        mDatabind.adText.visibility =
            if (data.cxjdj_num!! > 0) View.GONE else View.VISIBLE
        // With no draws left, the button shows the ad image for lingqu_ad_type 1 or 2 and the
        // plain circle otherwise. For example, type 3 shows the plain circle.
        if (data.cxjdj_num!! <= 0) {
            //广告
            val adResId =
                if (data.lingqu_ad_type in 1..2) R.mipmap.circle_lottery_btn_ad else R.mipmap.circle_lottery_btn
            mDatabind.startIv.setImageResource(adResId)
        } else {
            mDatabind.startIv.setImageResource(R.mipmap.icon_nine_lottery_start)
        }
    }

    /**
     * 自动抽奖
     */
    private fun checkAutoLottery() {
        // The flag is read from storage rather than the field, so the latest stored setting
        // applies.
        autoLottery = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)
        val cxjdjNum = mViewModel.nineLotteryLiveData.value?.cxjdj_num
        if (autoLottery) {
            // Before the lottery data has loaded there is nothing to draw yet.
            if (cxjdjNum != null && cxjdjNum > 0) {
                startLottery(true)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.cancelLottery()
    }

    private fun playGiftAnimation() {
        // Any running play is stopped and cleared before the asset is reloaded, so a repeat prize
        // restarts the animation.
        mDatabind.giftAnim.cancelAnimation()
        mDatabind.giftAnim.clearAnimation()
        mDatabind.giftLayout.visibility = View.VISIBLE
        mDatabind.giftAnim.setImageAssetsFolder("giftlottery")
        mDatabind.giftAnim.setAnimation("gift_lottery.json")
        // The last play's listener is removed first, so each play ends in one video.
        mDatabind.giftAnim.removeAllAnimatorListeners()
        mDatabind.giftAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                Log.e("ralrolio", "礼包动画结束----")
                // When canShowVideo is false, the gift layout stays visible and no video plays.
                if (SwitchUtils.canShowVideo()) {
                    mDatabind.giftLayout.visibility = View.GONE
                    Log.e("ralrolio", "展示视频----:" + getVideoType())
                    // The video uses the videoType set in onLotteryResult.
                    mViewModel.showRewardVideo(requireActivity(), 20080, getVideoType()) {}
                }
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        mDatabind.giftAnim.playAnimation()
    }

    /**
     * False values are ignored. A true value is dispatched by prize type, with 1 for gold, 2 for
     * cash and 3 or 4 for a gift; any other type shows nothing. The result is then reset so it is
     * not handled twice.
     */
    private fun onLotteryResult(it: Boolean) {
        if (it) {
            mDatabind.startIv.visibility = View.VISIBLE
            val type = mViewModel.lotteryResultLiveData.value?.type
            when (type) {
                //金币
                1 -> {
                    showGoldDialog(mViewModel.lotteryResultLiveData.value?.gold.toString(), "")
                }
                //现金
                2 -> {
                    showWithdrawMoneyDialog(mViewModel.lotteryResultLiveData.value?.tixian_gui_ze?.money.toString())
                }
                //幸运礼包
                3,4->{
                    Log.e("ralrolio", "幸运礼包-后台返回-type:" + type)
                    // Type 4 maps to video type 1 and type 3 maps to video type 3.
                    videoType = if(type==4){
                        1
                    }else{
                        3
                    }
                    Log.e("ralrolio", "幸运礼包--videoType:" + videoType)

                    playGiftAnimation()
                }
            }
            mViewModel.resetLotteryResult()
        }
    }


    /**
     * Draws left means a draw is spent. With none left, a manual press opens a reward video when
     * lingqu_ad_type is positive, or reports no chance when it is zero. An auto call does nothing,
     * which ends the chain.
     */
    private fun startLottery(isAuto: Boolean) {
        val lingquAdType = mViewModel.nineLotteryLiveData.value?.lingqu_ad_type
        val cxjdjNum = mViewModel.nineLotteryLiveData.value?.cxjdj_num
        if (cxjdjNum!! > 0) {
            mViewModel.startLottery()
        } else {
            if (!isAuto) {
                if (lingquAdType!! > 0) {
                    mViewModel.showRewardVideo(requireActivity(), codeId = 20081, lingquAdType) {}
                } else {
                    mViewModel.onNoLotteryChance()
                }
            }

        }
    }

    /**
     * Each load rebuilds the adapter and marquee. If showPendingDialog returns true, the auto draw
     * is left for that dialog's close to trigger.
     */
    private fun onNineLotteryLoaded(data: NineLotteryBean) {
        updateLotteryViews(data)
        setLotteryList(data.list!!)

        val listTemp = ArrayList<String>()
        for (item in data.lunbo!!) {
            listTemp.add(item.text!!)
        }
        // The marquee is hidden when lunbo has no entries.
        mDatabind.marqueeLayout.visibility =
            if (listTemp.isEmpty()) View.GONE else View.VISIBLE
        if (listTemp.isNotEmpty()) {//轮播字幕
            mDatabind.marquee.setTexts(listTemp)
        }

        if (!mViewModel.showPendingDialog(requireActivity())) {
            checkAutoLottery()
        }
    }

    private fun doWithdraw(data: WithdrawInfoData?, type: Int) {
        mViewModel.withdrawInfoData = data
        // money must be at least 0.3. "0.5" gives true, while "0.2" or a null value (read as 0)
        // gives false.
        mViewModel.canWithdraw = (mViewModel.withdrawInfoData?.money?.toFloat() ?: 0f) >= 0.3
        // A JSON round trip copies WithdrawInfoData into a WithdrawInfoBean by matching field
        // names.
        val bean =
            JsonUtils.fromJson(
                JsonUtils.toJson(data),
                WithdrawInfoBean::class.java
            )
        // Type 1 withdrawals take payType (initially 2), and user_money always mirrors money.
        if (type == 1 && bean != null) {
            bean.pay_type = payType
        }
        if (bean != null) {
            bean.user_money = bean.money
        }
        Log.e("ralrolio", "txInfo:" + JsonUtils.toJson(bean))
        Log.e("ralrolio", "提现参数:" + JsonUtils.toJson(bean))
        mViewModel.withdraw(requireActivity(), bean!!, type)
    }

    fun getVideoType(): Int {
        return videoType
    }

    /**
     * Stays 0 until a gift prize sets it.
     */
    private var videoType: Int = 0

    private var payType = 2

    /**
     * Set when a gold dialog closes and read by onGoldFinished.
     */
    private var isGetGold = false

    companion object {
        /**
         * Lives in the companion object, so it stays set across fragment instances for the rest of
         * the process.
         */
        private var spreadCloseDialogShow = false
    }

}
