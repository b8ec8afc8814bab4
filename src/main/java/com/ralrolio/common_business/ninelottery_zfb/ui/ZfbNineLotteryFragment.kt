/*
 * Runs a paid nine-grid lottery screen. It observes LiveData from ZfbNineLotteryViewModel to fill
 * the grid, rule text and buttons, and sends start, pay, withdraw and close actions back to the
 * view model. A start request either asks for payment when pay_status is 0 or draws directly.
 * Payment parameters arrive through aliPayResult and go to AliPayHelper, and onPaySuccess then
 * draws. After a draw, withdrawFlag starts a withdrawal and withdrawInfoChanged shows the success
 * dialog; withdrawSuccess then decides whether closing asks for confirmation first.
 */
package com.ralrolio.common_business.ninelottery_zfb.ui

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentNineLotteryZfbBinding
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryCloseDialog
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery_zfb.viewmodel.ZfbNineLotteryViewModel
import com.garrilix.common.app.ActivityStack
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.ZfbLotteryData
import com.garrilix.common.bean.ZfbNineLotteryBean
import com.garrilix.common.bean.ZfbWithdrawInfoData
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import unnamed.AliPayHelper
import unnamed.Analytics
import unnamed.JsonUtils
import unnamed.LotteryAdapter
import unnamed.PayCallback
import unnamed.SingleClick
import unnamed.SpHelper
import unnamed.ViewHelper
import unnamed.StatusBarUtils
import unnamed.setOnThrottledClickListener

class ZfbNineLotteryFragment : WithdrawBaseFragment<ZfbNineLotteryViewModel, FragmentNineLotteryZfbBinding>(),
    PayCallback {
    /**
     * Rebuilt on every lotteryBean emission; adapterRefresh only notifies whichever adapter is
     * current, and nothing happens while it is still null.
     */
    private var adapter: LotteryAdapter? = null
    /**
     * Set only by withdrawInfoChanged and never cleared here; once true, a close event finishes
     * the activity without the confirm dialog.
     */
    private var withdrawSuccess = false
    /**
     * Cached copy of the "KEY_AUTO_LOTTERY" preference, read with default true, so a first launch
     * counts as enabled; isAutoLottery returns this cache.
     */
    private var autoLottery = false

    /**
     * The dialog cannot be dismissed by an outside touch or the back key. Index 0 leaves the
     * screen, and any other index repeats the start-button logic below.
     */
    private fun showCloseDialog() {
        val dialog = XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                NineLotteryCloseDialog(requireActivity()) { index ->
                    if (index == 0) {
                        (activity as BaseReplaceFragmentActivity).setTopBarEnabled(false)
                        // View model state is cleared before finishing; onDestroy clears it again.
                        mViewModel.clearState()
                        activity?.finish()
                    } else {
                        if (!SwitchUtils.isConnected()) {
                            // With no connection the choice returns without paying or drawing.
                            return@NineLotteryCloseDialog
                        }
                        // Same guard as the start button: nothing happens while a draw runs or
                        // before lotteryBean has loaded.
                        if (!mViewModel.isLotteryRunning() && mViewModel.lotteryBean.value != null) {
                            if (mViewModel.lotteryBean.value?.pay_status == 0) {
                                Analytics.getInstance().trackEvent(AppConfig.channelId, "zfcxj_paybtn_click")
                                mViewModel.payLottery()
                            } else {
                                startLottery()
                            }
                        }
                    }
                }
            )
        dialog.show()
    }

    /**
     * The lambda greys and disables the start button, hides btnJbText and picks one of two fixed
     * labels from is_last_one; a null is_last_one counts as false.
     */
    private fun showWithdrawSuccessDialog(money: String) {
        val dialog = XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(
                NineLotteryWithdrawSuccessDialog(requireActivity(), money) {
                    val last = mViewModel.lotteryBean.value?.is_last_one
                    mDatabind.startIv.isEnabled = false
                    mDatabind.startIv.setImageResource(R.mipmap.circle_lottery_start_gray)
                    mDatabind.btnJbText.visibility = View.GONE
                    mDatabind.payText.text = if (last == true) "已参与" else "明日再来"
                }
            )
        dialog.show()
    }

    /**
     * Only refreshes the cached flag from the preference; it starts no draw itself.
     */
    private fun loadAutoLottery() {
        autoLottery = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)
    }

    private fun startLottery() {
        mViewModel.doLottery()
    }

    private fun updateAutoLotteryIcon() {
        autoLottery = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.autoIcon.setImageResource(
            if (autoLottery) R.mipmap.luck_red_icon_select else R.mipmap.luck_red_icon_unselect
        )
    }

    /**
     * Copies ZfbWithdrawInfoData into WithdrawInfoBean by a JSON round trip, so fields carry over
     * only where their JSON names match.
     */
    private fun startWithdraw(withdrawInfo: ZfbWithdrawInfoData?, withdrawType: Int) {
        mViewModel.setWithdrawInfo(withdrawInfo)
        val bean = JsonUtils.fromJson(
            JsonUtils.toJson(withdrawInfo),
            WithdrawInfoBean::class.java
        )
        // After conversion user_money is overwritten with money, so both carry the same amount.
        bean?.let { it.user_money = it.money }
        // The withdrawing flag is set before withdraw is called, so it is already set when the
        // request starts.
        mViewModel.setWithdrawing(true)
        Log.e("ralrolio", "txInfo:${JsonUtils.toJson(bean)}")
        Log.e("ralrolio", "提现参数:${JsonUtils.toJson(bean)}")
        mViewModel.withdraw(requireActivity(), bean!!, withdrawType)
    }

    /**
     * A new adapter replaces the old one each time, so the grid never keeps state from the
     * previous data.
     */
    private fun initAdapter(data: List<ZfbLotteryData>) {
        adapter = LotteryAdapter(context, data)
        Log.e("ralrolio", "initAdapter--data:${JsonUtils.toJson(data)}")
        mDatabind.lotteryList.setAdapter(adapter)
    }

    /**
     * pay_status 0 shows btn_jb_text and zf_text; any other value hides btnJbText and shows the
     * fixed start label. It also re-enables startIv, which undoes the lock set by a draw or by the
     * success dialog.
     */
    private fun updateViews(bean: ZfbNineLotteryBean) {
        mDatabind.btnJbText.text = bean.btn_jb_text
        mDatabind.guizeText.text = Html.fromHtml(bean.guize_text)
        mDatabind.startIv.isEnabled = true
        mDatabind.btnJbText.visibility =
            if (bean.pay_status == 0) View.VISIBLE else View.GONE
        mDatabind.payText.text =
            if (bean.pay_status == 0) bean.zf_text else "开始抽奖"
    }

    override fun createObserver() {
        super.createObserver()

        // A full emission rebuilds the grid and the czLayout section, while lotteryBeanUpdate
        // below refreshes only the buttons and text.
        mViewModel.lotteryBean.observe(this) { result ->
            updateViews(result)
            initAdapter(result.list!!)
            // czLayout is hidden when czList is null or empty, and setData runs only when there is
            // data.
            mDatabind.czLayout.visibility =
                if (!result.czList.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (!result.czList.isNullOrEmpty()) {
                mDatabind.czView.setData(result.czList!!)
            }
        }

        // Locks the start button while a draw is in progress; the next updateViews re-enables it.
        mViewModel.lotteryResult.observe(this) {
            mDatabind.startIv.isEnabled = false
            mDatabind.payText.text = "抽奖中…"
            mDatabind.btnJbText.visibility = View.GONE
        }

        // Only a true value starts a withdrawal, with type 1 and the tixian_gui_ze of the latest
        // lotteryResult.
        mViewModel.withdrawFlag.observe(this) {
            if (it) {
                mDatabind.startIv.visibility = View.VISIBLE
                val withdrawInfo = mViewModel.lotteryResult.value?.tixian_gui_ze
                startWithdraw(withdrawInfo, 1)
            }
        }

        mViewModel.lotteryBeanUpdate.observe(this) {
            updateViews(it)
        }

        mViewModel.adapterRefresh.observe(this) {
            adapter?.notifyDataSetChanged()
        }

        mViewModel.autoLotteryFlag.observe(this) {
            if (it == true) {
                loadAutoLottery()
            }
        }

        (activity as BaseReplaceFragmentActivity).closeEvent.observe(this) {
            // When canClose is false, the user goes to the main screen through ActivityStack
            // instead of having the activity finish.
            if ((activity as BaseReplaceFragmentActivity).canClose()) {
                if (!withdrawSuccess) {
                    showCloseDialog()
                } else {
                    (activity as BaseReplaceFragmentActivity).setTopBarEnabled(false)
                    activity?.finish()
                }
            } else {
                ActivityStack.getInstance().toMain(activity)
            }
        }

        mViewModel.withdrawInfoChanged.observe(this) {
            withdrawSuccess = true
            showWithdrawSuccessDialog(mViewModel.withdrawInfo()?.money.toString())
        }

        mViewModel.dailyTaskResult.observe(this) { result ->
            if (!mActivity.isDestroyed && result != null) {
                result.xjdrwtx?.let { xjdrwtx ->
                    val finishNum = xjdrwtx.finish_num
                    // The toast needs a positive finish_num equal to need_num with is_tx false.
                    // For example, 3 of 3 with is_tx false shows it, while 0 of 0 does not.
                    if (finishNum > 0 && finishNum == xjdrwtx.need_num && !xjdrwtx.is_tx) {
                        // Posted on the root view 500 ms later; the check above skips it if the
                        // activity is already destroyed.
                        mDatabind.root.postDelayed(
                            { showWithdrawCongratsToast() },
                            500
                        )
                    }
                }
            }
        }

        // This fragment is passed as the PayCallback, so the outcome returns through onPaySuccess,
        // onCommitError or onCommitFailure.
        mViewModel.aliPayResult.observe(this) { result ->
            AliPayHelper(this.activity, this)
                .pay(result.payInfo)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (activity as BaseReplaceFragmentActivity).setTopBarEnabled(true)
        Analytics.getInstance().trackEvent(AppConfig.channelId, "zfcxj_view")
        activity?.let {
            StatusBarUtils.setLightMode(it)
            StatusBarUtils.setTransparentStatusBar(it)
            ViewHelper.setViewHeight(
                mDatabind.flStatusBar,
                StatusBarUtils.getStatusBarHeight(activity)
            )
        }
        // Starts the initial load; the lotteryBean observer builds the screen when the data
        // arrives.
        mViewModel.loadData("0", "1")
        updateAutoLotteryIcon()

        mDatabind.lotteryList.setOnItemClickListener { _, _, position, _ ->
            Log.e("ralrolio", "点击position:$position")
            if (SwitchUtils.isConnected() && mViewModel.isLotteryRunning()) {
                return@setOnItemClickListener
            }
        }

        // The 500 ms throttle keeps a quick double tap from sending two pay or draw requests.
        mDatabind.startIv.setOnThrottledClickListener(500L) {
            if (!mViewModel.isLotteryRunning() && mViewModel.lotteryBean.value != null) {
                if (mViewModel.lotteryBean.value?.pay_status == 0) {
                    Analytics.getInstance().trackEvent(AppConfig.channelId, "zfcxj_paybtn_click")
                    mViewModel.payLottery()
                } else {
                    startLottery()
                }
            }
        }

        mDatabind.autoLotteryBtn.setOnClickListener(object : View.OnClickListener {
            @SingleClick
            override fun onClick(view: View) {
                // Stores the inverse of the cached flag; updateAutoLotteryIcon then reads it back,
                // so the cache and the icon both follow the stored value.
                SpHelper.putBoolean("KEY_AUTO_LOTTERY", !isAutoLottery())
                updateAutoLotteryIcon()
                Log.e("666666", "isAutoLottery:${isAutoLottery()}")
                Log.e("666666", "isLotteryRunning:${mViewModel.isLotteryRunning()}")
                if (isAutoLottery() && !mViewModel.isLotteryRunning()) {
                    loadAutoLottery()
                }
            }
        })

        mDatabind.backIv.setOnThrottledClickListener(500L) {
            activity?.finish()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_nine_lottery_zfb

    /**
     * Clears view model state on every destroy, including after the close dialog already cleared
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.clearState()
    }

    override fun onCommitError(message: String?, payType: Int) {
        // A null message shows an empty toast rather than being skipped.
        ToastHelper.show(message ?: "")
    }

    override fun onPaySuccess(message: String?, payType: Int) {
        Analytics.getInstance().trackEvent(AppConfig.channelId, "zfcxj_pay")
        ToastHelper.show("支付成功")
        // A draw starts only when lottery data has loaded.
        if (mViewModel.lotteryBean.value != null) {
            startLottery()
        }
    }

    override fun onCommitFailure(message: String?, payType: Int) {
        ToastHelper.show(message ?: "")
    }

    fun isAutoLottery(): Boolean = autoLottery

    companion object {
        /**
         * Kept in the companion object, so the delayed callback needs no fragment member to show
         * the toast.
         */
        private fun showWithdrawCongratsToast() {
            ToastHelper.show(
                "恭喜完成提现任务！\n返回每日任务列表可领取提现奖励"
            )
        }
    }
}
