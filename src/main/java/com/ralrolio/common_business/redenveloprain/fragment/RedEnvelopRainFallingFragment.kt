/*
 * Runs a timed red-packet rain screen. A three-step scale-animation countdown plays first, then a
 * round of falling packets where taps add gold, then a chain of result and withdrawal dialogs. The
 * view model publishes LiveData (rain info, countdown ticks, consume result, update info, bind and
 * withdraw results) that the observers in createObserver react to, and the fragment calls back
 * into it to start falling, consume a count, load data and send withdrawals. Every withdrawal step
 * picks its target the same way: withdrawInfo() while isWithdrawing is true, otherwise the txInfo
 * of the current rain info. redFallType and payType carry the round's ending and the chosen pay
 * type between these steps.
 */
package com.ralrolio.common_business.redenveloprain.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentRedEnvelopRainFallingBinding
import com.ralrolio.common_business.redenveloprain.dialog.MakePaymentDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDiffDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDiffFirstDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinFinishDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultContinueDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultMoneyDiffDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWaitFirstWithdrawDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWaitWithdrawDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWithdrawDialog
import com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView
import com.ralrolio.common_business.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.RedRainStateEvent
import com.garrilix.common.event.WithdrawSuccessEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ScreenUtils
import unnamed.TimeUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.greenrobot.eventbus.EventBus

import unnamed.CloseRedRainEvent
import unnamed.DelayedTask
import unnamed.JsonUtils
import unnamed.PageVisibleHelper
import unnamed.PermissionManager
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.ViewHelper
import unnamed.ThreadHelper

/**
 * Host activity must be a BaseReplaceFragmentActivity, because createObserver casts to it to watch
 * its finish signal.
 */
class RedEnvelopRainFallingFragment : BaseVmDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallingBinding>() {
    /**
     * Steps left in the opening countdown; each end of the number animation takes one off, and
     * reaching 0 requests the rain.
     */
    var countdown = 3
    /**
     * How the round ended: 0 when the timer runs out, 1 after a tap on the empty area;
     * consumeResult uses it to decide whether to go straight to withdrawal.
     */
    private var redFallType = 0
    var numberAnimation: Animation? = null
        private set
    /**
     * Pay type for the next withdraw call and for the bind dialog; the code sets 1 in
     * submitWithdraw and 2 in startWithdraw.
     */
    var payType = 2
    /**
     * Kept after showContinueDialog so the restart paths can dismiss it before finishing the
     * activity.
     */
    var continueDialog: BasePopupView? = null
        private set
    /**
     * Set only after a successful withdrawal in isWithdrawing mode, and posted in
     * RedRainStateEvent when the host finishes.
     */
    private var withdrawSucceeded: Boolean = false
    /**
     * Set to the current time when a type-2 bind starts, then replaced by the elapsed time once
     * that bind reports 200.
     */
    private var startTime = 0L

    override fun layoutId(): Int {
        return R.layout.fragment_red_envelop_rain_falling
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both view-model setups run before any observer can fire, since the withdraw and rain
        // flows need the activity.
        mViewModel.initWithdraw(requireActivity())
        mViewModel.initRain(requireActivity())

        activity?.let {
            StatusBarUtils.setTransparentStatusBar(it)
            StatusBarUtils.setLightMode(it)
            // Sizes the spacer to the status bar height so content sits below the transparent
            // status bar.
            ViewHelper.setViewHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(activity))
        }

        mDatabind.ivClose.setOnClickListener {
            // The close event is posted before finish so listeners hear of it while this screen is
            // still alive.
            EventBus.getDefault().post(CloseRedRainEvent())
            activity?.finish()
        }
        PageVisibleHelper.report(PageVisibleHelper.enterEvent())
        // Rain data is not requested here; the countdown animation requests it when its last step
        // ends.
        startNumberAnimation()
    }

    override fun createObserver() {
        // Fires once the rain info arrives after the countdown: swaps the countdown image for the
        // timer group and packet view, and resets gold to 0 for the new round.
        mViewModel.redFallInfo().observe(this) { redFallInfoBean ->
            Log.e("ralrolio", "红包雨信息:${JsonUtils.toJson(redFallInfoBean)}")
            mDatabind.countdownImage.visibility = View.GONE
            mDatabind.groupCountdown.visibility = View.VISIBLE
            mDatabind.tvTip.visibility = View.GONE
            mDatabind.redPacketView.visibility = View.VISIBLE
            mViewModel.setGoldCount(0)
            var fallable = false
            // Falling is enabled only when isType converts to 1; null info or any other value
            // leaves it disabled.
            if (redFallInfoBean != null && redFallInfoBean.isType?.toInt() == 1) {
                fallable = true
            }
            setupRedPacketClick(fallable)
            // Started after the click listener is attached, so the first taps are handled.
            mViewModel.startFalling()

        }
        // In guide mode redFallType is passed on as is; otherwise a round ended by an empty-area
        // tap (1) goes straight to withdrawal, and a timed-out round sets type 0. loadData runs in
        // every case.
        mViewModel.consumeResult().observe(this) { redFallInfo ->
            val isGuide = SpHelper.getBoolean("is_red_sign_in_guide", false)
            Log.e("ralrolio", "获取--is-guide:$isGuide")
            if (isGuide) {
                mViewModel.setFallType(redFallType)
            } else {
                if (redFallType == 1) {
                    startWithdraw()
                } else {
                    mViewModel.setFallType(0)
                }
            }

            mViewModel.loadData()
        }
        mViewModel.dailyTask().observe(this) { task ->
            if (isActivityDestroyed() || task == null) return@observe
            val redTask = task.hbyrwtx
            redTask?.let {
                val finishNum = it.finish_num
                Log.e("ralrolio", "task-finishNum:$finishNum")
                Log.e("ralrolio", "task-need_num:${it.need_num}")
                // Toasts only on the step that completes the task: for example finish_num 3 and
                // need_num 3 with is_tx false; finish_num 0 never toasts, even when need_num is 0.
                if (finishNum > 0 && finishNum == it.need_num && !it.is_tx) {
                    // 任务刚完成
                    mDatabind.root.postDelayed({
                        showTaskCompleteToast()
                    }, 500)
                }
            }
        }
        mViewModel.updateInfo().observe(this) { updateInfo ->
            handleUpdateInfo()
        }
        // Switching isWithdrawing on makes every later lookup use this info instead of the rain's
        // txInfo.
        mViewModel.withdrawInfo().observe(this) { withdrawInfo ->
            mViewModel.isWithdrawing().value = true
            startWithdraw()
        }
        mViewModel.countdownLive().observe(this) { second ->
            if (second == -1L) {
                redFallType = 0
                mDatabind.redPacketView.stop()
                Log.e("ralrolio", "倒计时结束-消耗次数")
                mViewModel.consumeCount()
            } else {
                mDatabind.tvCountdownNum.text = second.toString()
            }
        }
        // 0 and 1 mirror the consumeResult branches; 2 restarts the screen by finishing this
        // activity and launching a new instance of this fragment. Other values do nothing.
        mViewModel.dialogAction().observe(this) {
            when (it) {
                0 -> mViewModel.setFallType(0)
                1 -> startWithdraw()
                2 -> {
                    continueDialog?.dismiss()
                    activity?.finish()
                    BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), activity)
                }
            }
        }
        mViewModel.exitLive().observe(this) { activity?.finish() }

        (activity as BaseReplaceFragmentActivity).finishLiveData().observe(this) {
            EventBus.getDefault().post(RedRainStateEvent(withdrawSucceeded))
            mViewModel.clear()
            numberAnimation?.let {
                // Clearing the listener keeps a pending animation end from touching views or the
                // view model after the host finishes.
                it.setAnimationListener(null)
                numberAnimation = null
            }
        }

        mViewModel.closeLive().observe(this) { activity?.finish() }

        mViewModel.wechatBindLive().observe(this) { bindResult ->
            if (bindResult is WechatBean) {
                val withdrawInfo = if (mViewModel.isWithdrawing().value == true) {
                    mViewModel.withdrawInfo().value
                } else {
                    mViewModel.redFallInfo().value?.txInfo
                }
                withdrawInfo?.isWx = true
                ToastHelper.show("微信绑定成功")
                submitWithdraw()
            } else {
                showPayBindDialog()
                ToastHelper.show("绑定失败，请稍后再试！")

            }
        }

        mViewModel.alipayBindLive().observe(this) { bindResult ->
            if (bindResult == 200) {
                startTime = TimeUtils.now() - startTime
                val withdrawInfo = if (mViewModel.isWithdrawing().value == true) {
                    mViewModel.withdrawInfo().value
                } else {
                    mViewModel.redFallInfo().value?.txInfo
                }
                withdrawInfo?.isZf = true
                ToastHelper.show("支付宝绑定成功")
                startWithdraw()
            } else {
                showPayBindDialog()
                ToastHelper.show("支付宝绑定失败")
            }
        }

        mViewModel.withdrawResult().observe(this) { result ->
            val withdrawInfo = if (mViewModel.isWithdrawing().value == true) {
                mViewModel.withdrawInfo().value
            } else {
                mViewModel.redFallInfo().value?.txInfo
            }
            // WithdrawResult means paid, YiDunVerifyBean means a captcha is needed,
            // RequestFailModel ends the screen; any other type is ignored.
            if (result is WithdrawResult) {
                if (mViewModel.isWithdrawing().value == true) {
                    mViewModel.isWithdrawing().value = false
                    withdrawSucceeded = true
                    showCoinFinishWithdrawDialog()
                } else {
                    showWithdrawSuccessDialog(withdrawInfo?.money?.toDouble())
                }
            } else if (result is YiDunVerifyBean) {
                // Clearing the flag stops startVerificationIfNeeded from asking again, so the
                // retry below goes on to the withdraw call.
                withdrawInfo?.isVerifyCaptcha=false
                // Retries through the same entry point that was in use: submitWithdraw for pay
                // type 1, startWithdraw otherwise.
                if (payType == 1) {
                    submitWithdraw()
                } else {
                    startWithdraw()
                }
            } else if (result is RequestFailModel) {
                activity?.finish()
                ToastHelper.show(result.errMsg)
            }
        }

        mViewModel.permissionsLive().observe(this) { permissions ->
            if (permissions.isNotEmpty()) {
                mViewModel.startPermissionFlow(permissions[0], permissions[1])
            } else {
                mViewModel.requestPhonePermission(requireActivity())
            }
        }
        mViewModel.verifyPhoneLive().observe(this) {
            val withdrawInfo =
                if (mViewModel.isWithdrawing().value == true) mViewModel.withdrawInfo()
                    .value else mViewModel.redFallInfo().value?.txInfo
            // Same retry scheme as the captcha branch: clear the flag so verification is not
            // repeated, then resend by pay type.
            withdrawInfo?.isVerifyPhone = false
            if (payType == 1) {
                submitWithdraw()
            } else {
                startWithdraw()
            }
        }
    }

    /**
     * Neither touch outside nor back dismisses it; its confirm callback closes the screen.
     */
    private fun showWaitFirstWithdrawDialog() {
        activity?.let {
            XPopup.Builder(it).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(RedWaitFirstWithdrawDialog(it) {
                    activity?.finish()
                })
                .show()
        }
    }

    private fun showCoinFinishWithdrawDialog() {
        activity?.let {
            XPopup.Builder(it).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(RedWithdrawDialog(it, payType) { type ->
                    if (type == 0) {
                        activity?.finish()
                    } else {
                        val kefuUrl = SpHelper.getString("ke_fu_url", "")
                        WebViewActivity.start(context, kefuUrl, "客服", false)
                    }
                })
                .show()
        }
    }

    /**
     * Shows how much gold is still missing (goldDiff); its callback closes the screen.
     */
    private fun showWaitWithdrawResultDialog(goldDiff: Int) {
        activity?.let {
            XPopup.Builder(it).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(RedWaitWithdrawDialog(it, goldDiff) {
                    activity?.finish()
                })
                .show()
        }
    }

    /**
     * Shows gold won and chaGold, the gold still missing. Both updateInfo and chaGold must be
     * non-null, or the !! throws before the dialog opens.
     */
    fun showCoinDiffResultDialog() {
        val updateInfo = mViewModel.updateInfo().value
        activity?.let {
            XPopup.Builder(it).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(RedFallResultCoinDiffDialog(it, mViewModel.getGoldCount(), updateInfo?.chaGold!!) {
                    // In guide mode the continue dialog gets chaYuan when it is at least 0.01,
                    // else chaGold: chaYuan "0.05" gives "0.05" with has true, "0" gives the
                    // chaGold text with has false.
                    val isGuide = SpHelper.getBoolean("is_red_sign_in_guide", false)
                    if (isGuide) {
                        val chaYuan = updateInfo?.chaYuan?.toFloatOrNull() ?: 0f
                        showContinueDialog(
                            if (chaYuan >= 0.01) chaYuan.toString() else updateInfo!!.chaGold.toString(),
                            chaYuan >= 0.01
                        )
                    } else {
                        // Outside guide mode the money-gap dialog appears only once per device
                        // under this key; later calls just close the screen.
                        val isFirst = SpHelper.getBoolean("is_red_99.99_first", true)
                        if (isFirst) {
                            showMoneyDifferDialog(
                                updateInfo?.u_gold!!,
                                updateInfo.allMoney!!,
                                updateInfo?.chaGold!!,
                                false
                            )
                            SpHelper.putBoolean("is_red_99.99_first", false)
                        } else {
                            activity?.finish()
                        }
                    }
                })
                .show()
        }
    }

    /**
     * Passes result_gold, goldYuan and whether is_type is 2 to the dialog; any !! on a null field
     * throws before it opens.
     */
    fun showCoinResultDiffFirstDialog() {
        val updateInfo = mViewModel.updateInfo().value
        activity?.let {
            XPopup.Builder(it).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(
                RedFallResultCoinDiffFirstDialog(
                    it,
                    mViewModel.getGoldCount(),
                    updateInfo?.result_gold!!,
                    updateInfo?.goldYuan!!,
                    updateInfo?.is_type == 2
                ) {
                    val isGuide = SpHelper.getBoolean("is_red_sign_in_guide", false)
                    if (isGuide) {
                        val chaYuan = updateInfo?.chaYuan?.toFloatOrNull() ?: 0f
                        showContinueDialog(
                            if (chaYuan >= 0.01) chaYuan.toString() else updateInfo!!.chaGold.toString(),
                            chaYuan >= 0.01
                        )
                    } else {
                        val chaYuan = updateInfo?.chaYuan?.toFloatOrNull() ?: 0f
                        val isFirst = SpHelper.getBoolean("is_red_99.9_first", true)
                        // Chooses by the parsed chaYuan on first use: exactly 0.1 shows the gap in
                        // chaYuan (isTopMoney true), below 0.1 shows it in chaGold (false),
                        // anything above 0.1 closes. For example "0.1" parses to 0.1f and takes
                        // the first branch.
                        if (isFirst && chaYuan == 0.1f) {
                            showMoneyDifferDialog(
                                updateInfo?.u_gold!!,
                                updateInfo.allMoney!!,
                                updateInfo?.chaYuan!!,
                                true
                            )
                            SpHelper.putBoolean("is_red_99.9_first", false)
                        } else if (isFirst && chaYuan < 0.1f) {
                            showMoneyDifferDialog(
                                updateInfo?.u_gold!!,
                                updateInfo.allMoney!!,
                                updateInfo?.chaGold!!,
                                false
                            )
                            SpHelper.putBoolean("is_red_99.9_first", false)
                        } else {
                            activity?.finish()
                        }
                    }
                }
            ).show()
        }
    }

    /**
     * Parameters go straight to the dialog; what happens after it is decided from chaGold and
     * is_last in the update info.
     */
    fun showMoneyDifferDialog(
        topMoney: String,
        totalMoney: String,
        diffMoney: String,
        isTopMoney: Boolean
    ) {
        // Captured here, so the goldDiff check reads the info as it was when the dialog opened,
        // while the is_last check reads it again.
        val updateInfo = mViewModel.updateInfo().value
        activity?.let { actual ->
            XPopup.Builder(actual).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(
                    RedFallResultMoneyDiffDialog(actual, topMoney, totalMoney, diffMoney, isTopMoney) {
                        // Empties the container and its background before the next dialog opens.
                        mDatabind.flContainer.removeAllViews()
                        mDatabind.flContainer.background = null
                        val goldDiff = updateInfo?.chaGold?.toInt() ?: 0
                        // chaGold 25 opens the first-withdraw wait dialog; 8 with is_last other
                        // than 1 opens the wait dialog with 8; 8 with is_last 1 closes. A missing
                        // chaGold counts as 0.
                        if (goldDiff > 10) {
                            showWaitFirstWithdrawDialog()
                        } else {
                            if (mViewModel.updateInfo().value?.is_last == 1) {
                                activity?.finish()
                            } else {
                                showWaitWithdrawResultDialog(goldDiff)
                            }
                        }

                    }).show()
        }
    }

    fun showContinueDialog(money: String, has: Boolean) {
        // Clearing the guide flag first means later result dialogs take their non-guide branches.
        SpHelper.putBoolean("is_red_sign_in_guide", false)
        Log.e("ralrolio", "是否在导航--设置为false")
        PageVisibleHelper.report(PageVisibleHelper.dialogEvent())
        activity?.let {
            val dialog = XPopup.Builder(it).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(
                    RedFallResultContinueDialog(it, money, has) { type ->
                        when (type) {
                            0 -> {
                                activity?.finish()
                            }

                            // Continue hands the event to the view model and leaves this screen
                            // open.
                            1 -> {
                                mViewModel.sendEvent(requireActivity(), GoldEvent.RED_RAIN_CONTINUE)
                            }

                            else -> {
                                continueDialog?.dismiss()
                                activity?.finish()
                                BaseReplaceFragmentActivity.start(
                                    RedEnvelopRainFallingFragment(),
                                    activity
                                )
                            }
                        }

                    })
            dialog.show()
            // Stored after show so dialogAction 2 and the restart branch can dismiss it.
            continueDialog = dialog
        }
    }

    /**
     * Shown when gold is full; confirming hands control to the view model's onFinishConfirmed.
     */
    private fun showCoinFinishDialog() {
        activity?.let {
            XPopup.Builder(it).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(RedFallResultCoinFinishDialog(
                    it, mViewModel.getGoldCount()
                ) {
                    mViewModel.onFinishConfirmed()
                })
                .show()
        }
    }

    /**
     * Same follow-up rules as showCoinResultDiffFirstDialog, but the dialog shows only gold won
     * and goldYuan.
     */
    fun showCoinResultDialog() {
        val updateInfo = mViewModel.updateInfo().value
        activity?.let {
            XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(RedFallResultCoinDialog(it, mViewModel.getGoldCount(), updateInfo?.goldYuan!!) {
                    val isGuide = SpHelper.getBoolean("is_red_sign_in_guide", false)
                    if (isGuide) {
                        val chaYuan = updateInfo?.chaYuan?.toFloatOrNull() ?: 0f
                        showContinueDialog(
                            if (chaYuan >= 0.01) chaYuan.toString() else updateInfo!!.chaGold.toString(),
                            chaYuan >= 0.01
                        )
                    } else {
                        val chaYuan = updateInfo?.chaYuan?.toFloatOrNull() ?: 0f
                        val isFirst = SpHelper.getBoolean("is_red_99.9_first", true)
                        // chaYuan exactly 0.1 shows the gap in chaYuan, below 0.1 in chaGold, both
                        // only on first use under this key; otherwise the screen closes.
                        if (isFirst && chaYuan == 0.1f) {
                            showMoneyDifferDialog(
                                updateInfo.u_gold!!,
                                updateInfo.allMoney!!,
                                updateInfo.chaYuan!!,
                                true
                            )
                            SpHelper.putBoolean("is_red_99.9_first", false)
                        } else if (isFirst && chaYuan < 0.1f) {
                            showMoneyDifferDialog(
                                updateInfo.u_gold!!,
                                updateInfo.allMoney!!,
                                updateInfo.chaGold!!,
                                false
                            )
                            SpHelper.putBoolean("is_red_99.9_first", false)
                        } else activity?.finish()
                    }
                })
                .show()
        }
    }

    /**
     * Picks one result dialog in this order: u_gold equal to 100, chaYuan at most 0.01, then
     * is_type 2 with gold_yu_shu 0, else the first-diff dialog. Values that do not parse count as
     * 0. For example u_gold "99.5", chaYuan "0.3", is_type 2, gold_yu_shu 0 shows
     * showCoinResultDialog. A null updateInfo throws at the first !!.
     */
    fun handleUpdateInfo() {
        val updateInfo = mViewModel.updateInfo().value
        PageVisibleHelper.report(PageVisibleHelper.dialogEvent())
        if ((updateInfo?.u_gold!!.toFloatOrNull() ?: 0f) == 100f) {
            showCoinFinishDialog()
        } else if ((updateInfo?.chaYuan!!.toFloatOrNull() ?: 0f) <= 0.01f) {
            //显示差价
            showCoinDiffResultDialog()
        } else {
            if ((updateInfo?.is_type == 2 && updateInfo?.gold_yu_shu == 0)) {
                showCoinResultDialog()
            } else showCoinResultDiffFirstDialog()
        }
    }


    /**
     * One Animation object is replayed for every step: at each end countdown drops, the image
     * changes after 500 ms and the same animation restarts.
     */
    private fun startNumberAnimation() {
        numberAnimation = AnimationUtils.loadAnimation(activity, R.anim.red_fall_number_scale_anim)
        mDatabind.countdownImage.startAnimation(numberAnimation)
        numberAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Trace from 3: first end gives 2 (tip shown, image two), second gives 1 (tip
                // hidden, image one), third gives 0 and requests the rain.
                countdown--
                if (countdown == 0) {
                    numberAnimation?.cancel()
                    // Removing the listener stops further end callbacks once the countdown is
                    // done.
                    numberAnimation?.setAnimationListener(null)
                    mDatabind.countdownImage.clearAnimation()
                    ThreadHelper.runOnUiDelayed(
                        object : DelayedTask {
                            override fun run() {
                                // The 300 ms delay can outlive the activity, so the request is
                                // skipped if it has been destroyed.
                                if (!isActivityDestroyed()) {
                                    mViewModel.requestNextRain()
                                }
                            }
                        },
                        300
                    )
                    return
                } else {
                    mDatabind.tvTip.visibility =
                        if (countdown == 1 || countdown == 0) View.GONE else View.VISIBLE
                    ThreadHelper.runOnUiDelayed(
                        object : DelayedTask {
                            override fun run() {
                                // Same guard for the 500 ms delay, since the views may be gone by
                                // then.
                                if (isActivityDestroyed()) return
                                mDatabind.countdownImage.setImageResource(
                                    when (countdown) {
                                        3 -> R.mipmap.red_count_down_three
                                        2 -> R.mipmap.red_count_down_two
                                        else -> R.mipmap.red_count_down_one
                                    }
                                )
                                if (countdown < 1) {
                                    val layoutParams = mDatabind.countdownImage.layoutParams
                                    layoutParams.width = ScreenUtils.dp2px(
                                        context,
                                        266f
                                    )
                                    mDatabind.countdownImage.layoutParams = layoutParams
                                }
                                // Null after the host finishes, so the chain stops instead of
                                // restarting.
                                if (numberAnimation != null) {
                                    mDatabind.countdownImage.startAnimation(numberAnimation)
                                }
                            }

                        },
                        500
                    )
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
    }

    /**
     * The fall flag is set on the view; taps on packets and on the empty area drive different
     * outcomes.
     */
    private fun setupRedPacketClick(fall: Boolean) {
        mDatabind.redPacketView.setFallEnabled(fall)
        mDatabind.redPacketView.setOnRedPacketClickListener(object : RedPacketFallingView.OnRedPacketClickListener {
                override fun onClickItem(fallingItem: RedPacketFallingView.FallingItem, side: Int, smallIndex: Int) {
                    PageVisibleHelper.report(PageVisibleHelper.clickEvent())
                    val info = mViewModel.redFallInfo().value
                    // A roll of 0 to 6 out of 0 to 9 awards oneGolds, so about seven taps in ten
                    // pay and the rest show the empty result.
                    var randomNumber = mViewModel.random?.nextInt(10)
                    // At or above maximumAvailable the count is clamped and the roll forced to 7,
                    // so every later tap shows empty. For example max 100, count 95, oneGolds 10:
                    // one tap gives 105, the next clamps to 100 and shows empty.
                    if (mViewModel.getGoldCount() >= info?.maximumAvailable!!) {
                        mViewModel.setGoldCount(info!!.maximumAvailable!!)
                        randomNumber = 7
                    }
                    if (randomNumber!! in 0..6) {
                        mViewModel.setGoldCount(mViewModel.getGoldCount() + info?.oneGolds!!)
                        mDatabind.clickResultView.showResult(
                            fallingItem.x, fallingItem.y, side, smallIndex, "${mViewModel.redFallInfo().value?.oneGolds}", true
                        )
                    } else {
                        mDatabind.clickResultView.showResult(
                            fallingItem.x, fallingItem.y, side, smallIndex, "空", false
                        )
                    }
                }

                override fun onClickEmpty(
                    clickCount: Int, totalCount: Int,
                    resetWhenReachTen: Boolean
                ) {
                    PageVisibleHelper.report(PageVisibleHelper.clickEvent())
                    activity?.runOnUiThread {
                        // Marks an empty-area ending (1), stops the timer and consumes a count, so
                        // consumeResult can route to withdrawal; this runs on the UI thread
                        // because it touches views.
                        redFallType = 1
                        mDatabind.tvCountdownNum.text = "0"
                        mViewModel.getTimer()?.cancel()
                        Log.e("ralrolio", "点击现金请求-消耗次数")
                        mViewModel.consumeCount()
                    }

                }
            })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request 1003 is handled; the posted list holds both ids when both are non-empty,
        // otherwise it is empty.
        if (requestCode == 1003) {
            PermissionManager.getInstance().requestPermissions { imei, android10Id ->
                val permissionsList = mutableListOf<String>()
                if (imei.isNotEmpty() && android10Id.isNotEmpty()) {
                    permissionsList.add(imei)
                    permissionsList.add(android10Id)
                    mViewModel.permissionsLive().value = permissionsList
                } else {
                    mViewModel.permissionsLive().value = permissionsList
                }
            }
        }
    }

    /** 需要验证时先验证，否则发起微信提现 */
    private fun submitWithdraw() {
        // Sends pay type 1 with money, tid, type and "2" only when no verification was started;
        // the verification observers call back here for pay type 1.
        if (!startVerificationIfNeeded()) {
            payType = 1
            val withdrawInfo = if (mViewModel.isWithdrawing().value == true) mViewModel.withdrawInfo()
                .value else mViewModel.redFallInfo().value?.txInfo
            mViewModel.withdraw(
                withdrawInfo?.money.toString(),
                withdrawInfo?.tid.toString(),
                withdrawInfo?.type.toString(),"2",payType.toString(),
            )
        }
    }

    /** 开始验证（验证码或手机号），返回是否已开始验证 */
    private fun startVerificationIfNeeded(): Boolean {
        // Captcha is checked before phone, so at most one verification starts per call; the
        // observers clear each flag once it passes.
        val withdrawInfo = if (mViewModel.isWithdrawing().value == true) mViewModel.withdrawInfo().value else mViewModel.redFallInfo().value?.txInfo
        if (withdrawInfo?.isVerifyCaptcha == true) {
            mViewModel.verifyCaptcha(requireActivity(), withdrawInfo.captchaId, withdrawInfo.verifyMode)
            return true
        } else if (withdrawInfo?.isVerifyPhone == true) {
            mViewModel.verifyPhone(requireActivity())
            return true
        }
        return false
    }

    /** 显示支付方式选择对话框 */
    private fun showPayTypeSelectDialog(money: Double?) {
        activity?.let {
            // A null money throws at money!! before the dialog is built.
            XPopup.Builder(it).
            asCustom(WithdrawSelectPayTypeDialog(
                    it, money!!, { type ->
                    // Cancel (0) ends the withdraw here.
                    if (type == 0) return@WithdrawSelectPayTypeDialog
                    payType = type
                    val withdrawInfo = if (mViewModel.isWithdrawing().value == true) mViewModel.withdrawInfo()
                        .value else mViewModel.redFallInfo().value?.txInfo
                    // Only a flag that is explicitly false sends the user to bind; a null flag
                    // goes on to submitWithdraw, which sets payType to 1 before sending.
                    if ((payType == 2 && withdrawInfo?.isZf == false) || (payType == 1 && withdrawInfo?.isWx == false)) {
                        showPayBindDialog()
                        return@WithdrawSelectPayTypeDialog
                    }
                    submitWithdraw()
                }))
                .show()
        }
    }

    /** 发起提现 */
    private fun startWithdraw() {
        val withdrawInfo = if (mViewModel.isWithdrawing().value == true) mViewModel.withdrawInfo().value else mViewModel.redFallInfo().value?.txInfo
        // Money that does not parse counts as 0. Below 0.3 with isZf false the bind dialog opens
        // for pay type 2; below 0.3 otherwise the withdrawal goes out directly with pay type 2.
        // For example "0.2" with isZf false opens the bind dialog.
        if ((withdrawInfo?.money?.toFloatOrNull() ?: 0f) < 0.3 && withdrawInfo?.isZf == false) {
            payType = 2
            showPayBindDialog()
            return
        } else if ((withdrawInfo?.money?.toFloatOrNull() ?: 0f) < 0.3) {
            if (!startVerificationIfNeeded()) {
                payType = 2
                mViewModel.withdraw(withdrawInfo?.money.toString(), withdrawInfo?.tid.toString(), withdrawInfo?.type.toString(), "2",payType.toString())
            }
            return
        }

        when {
            // From 0.3 up, a bound isZf withdraws with pay type 2, and anything else lets the user
            // pick; for example "1.5" with isZf false opens the select dialog.
            withdrawInfo?.isZf == true ->
                if (!startVerificationIfNeeded()) {
                    payType = 2
                    mViewModel.withdraw(withdrawInfo.money.toString(), withdrawInfo.tid.toString(), withdrawInfo.type.toString(), "2",payType.toString())
                }
            else -> showPayTypeSelectDialog(withdrawInfo?.money!!.toDouble())
        }
    }

    fun showPayBindDialog() {
        activity?.let {
            // Opens for the current payType; the chosen type arrives in the bind callback.
            XPopup.Builder(it).asCustom(
                    PayBindDialog(it, payType,
                        clickBindEvent = {
                            recordAction("打款失败-立即绑定")
                            when (it) {
                                // Type 2 binds in the view model and reports through
                                // alipayBindLive; other types send BIND_WECHAT, whose result comes
                                // back through wechatBindLive.
                                2 -> {
                                    startTime = TimeUtils.now()
                                    mViewModel.bindAlipay()
                                }

                                else -> {
                                    mViewModel.sendGoldEvent(GoldEvent.BIND_WECHAT)
                                }
                            }
                        }, closeEvent = {
                            activity?.finish()
                            recordAction("打款失败-关闭")
                        })
                )
                .show()
        }

    }

    private fun showWithdrawSuccessDialog(money: Double?) {
        // payType 2 maps to dialog type 0 and any other value to 1.
        recordAction(if (payType == 2)  "到账弹窗-支付宝" else "到账弹窗-微信")
        activity?.let {
            XPopup.Builder(it)
                .shadowBgColor(Color.parseColor("#cc000000"))
                .asCustom(
                    MakePaymentDialog.Build().setTitleVisible(true, "提现成功弹窗")
                        .setType(if (payType == 2) 0 else 1).setSubTitle("").setMainText("提现成功")
                        .setIcon(R.mipmap.icon_red_fall_withdraw_success_top)
                        .setOnDismissListener { type ->
                            Log.e("ralrolio", "dismiss--type:$type")
                            // Dismissing closes the screen and then posts WithdrawSuccessEvent.
                            activity?.finish()
                            EventBus.getDefault().post(WithdrawSuccessEvent())
                        }
                        .build(
                            it, money.toString()
                        )
                )
                .show()
        }
    }

    fun recordAction(desc: String) {
        if (mViewModel.isWithdrawing().value == false) {

        } else {
        }
    }

    /**
     * Lets outside code set the ending type that consumeResult reads.
     */
    fun setRedFallType(redFallType: Int) {
        this.redFallType = redFallType
    }

    private fun showTaskCompleteToast() {
        ToastHelper.show("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
    }


}
