/*
 * Shows a centered withdraw popup for an amount read from AppConfigManager, and reports the
 * outcome through the listeners passed to show(). onCreate binds the layout, formats the amount,
 * creates the CashPresenter and subscribes to withdrawResult on the shared view model. A withdraw
 * tap either starts Alipay binding, whose success callback then calls refreshUser(), or calls
 * refreshUser() directly. Each withdrawResult emission then goes through onWithdrawResult, which
 * takes the success or failure branch.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Analytics
import unnamed.AppConfigManager
import unnamed.CashPresenter
import unnamed.NoArgAction
import unnamed.OneArgAction
import unnamed.VisibleCallback

// 目标提现
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val activity: Activity,
    private val withdrawResultListener: OneArgAction<String, Unit>,
    private val closeListener: NoArgAction<Unit>
) : CenterPopupView(activity), VisibleCallback {

    /**
     * Null until onCreate binds popupImplView; every later use goes through a safe call.
     */
    private var binding: DialogTargetWithdrawBinding? = null
    private var alipayHelper: CashPresenter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // The dialog itself is passed as the VisibleCallback, so binding outcomes come back to
        // onAlipayBindSuccess and onAlipayBindFailed below.
        alipayHelper = CashPresenter(activity, this)
        binding?.apply {
            handler = ButtonHandler()
            // Falls back to "0.00" when the config or its amount is null.
            val moneyStr = "${AppConfigManager.appConfig?.getRta_money() ?: "0.00"}元"
            val dynamicStr = SpannableString(moneyStr)
            val length: Int = dynamicStr.length
            val dimension = AbsoluteSizeSpan(27, true)
            // Only the last character, the unit after the amount, gets the 27dp size; for "0.00元"
            // the length is 5, so the span covers index 4 to 5.
            dynamicStr.setSpan(dimension, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            moneyText.text = dynamicStr
            AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim).run {
                withdrawButton.animation = this
            }

        }
        observeWithdrawResult()
    }

    private fun observeWithdrawResult() {
        vm
            .withdrawResult.observe(this) {
                onWithdrawResult(it)
            }
    }


    private fun onWithdrawResult(result: TargetWithdrawResultBean?) {
        // Results can arrive after the host activity is gone; the method then returns without
        // toasting or dismissing.
        if (activity.isDestroyed) {
            return
        }
        // apply returns the non-null result, so the elvis failure toast runs only when result
        // itself is null. On success the flag is set before the listener and the toast run, and
        // the dialog then dismisses itself.
        result?.apply {
            Analytics.getInstance().onEvent(AppConfig.instance, "1yuanpopup-withdraw-success")
            AppConfigManager.appConfig.setRta_is_tx(true)
            withdrawResultListener.invoke(money ?: "0.00")
            ToastHelper.show("支付宝成功打款${money ?: "0.00"}元", true)
            dismiss()
        } ?: ToastHelper.show("支付宝打款失败，请重试")
    }


    override fun onShow() {
        super.onShow()
        Analytics.getInstance().onEvent(AppConfig.instance, "1yuanpopup-show")

    }

    override fun onAlipayBindFailed(msg: String?) {
        if (activity.isDestroyed) {
            return
        }
        ToastHelper.show("未授权成功，提现失败")
    }

    override fun onAlipayBindSuccess() {
        if (activity.isDestroyed) {
            return
        }
        Analytics.getInstance().onEvent(AppConfig.instance, "1yuanpopup-alipay-success")
        // Clearing this flag makes the next withdraw tap skip binding and call refreshUser()
        // directly.
        AppConfigManager.appConfig.setIs_show_zfb_sign_in(false)
        ToastHelper.show("绑定支付宝成功")
        vm.refreshUser()
    }

    inner class ButtonHandler {
        fun onWithdrawClick() {
            if (!SwitchUtils.canClick())
                return

            Analytics.getInstance()
                .onEvent(AppConfig.instance, "1yuanpopup-withdraw")
            // A null config counts as no binding needed.
            val showZfbSignIn = AppConfigManager.appConfig?.isIs_show_zfb_sign_in ?: false

            if (showZfbSignIn) {
                alipayHelper?.bindAlipay()
            } else {
                vm.refreshUser()
            }
        }

        fun onCloseClick() {
            Analytics.getInstance()
                .onEvent(AppConfig.instance, "1yuanpopup-close")
            // The dialog is dismissed before the close listener runs.
            dismiss()
            closeListener.invoke()
        }
    }

    companion object {
        /**
         * Because it lives in the companion object, one LoginViewModel is created on first use and
         * shared by every instance of this dialog, and each onCreate adds an observer to the same
         * withdrawResult.
         */
        private val vm: LoginViewModel by lazy { LoginViewModel() }


        fun show(
            mActivity: Activity,
            withdrawResultListener: OneArgAction<String, Unit>,
            closeListener: NoArgAction<Unit>
        ) {
            DialogUtils.createPopupBuilder(mActivity).apply {
                // The popup width is the full screen width.
                popupWidth(ScreenUtils.getScreenWidth(mActivity))
                maxWidth(ScreenUtils.getScreenHeight(mActivity))
            }.run {
                val view: BasePopupView = TargetWithdrawDialog(
                    mActivity,
                    withdrawResultListener,
                    closeListener
                )
                asCustom(view)
                // The custom view is attached to the builder before show(), and onPopupCreated is
                // called after it.
                view.show()
                onPopupCreated(view)
            }
        }


        fun onPopupCreated(view: BasePopupView) {
        }
    }
}
