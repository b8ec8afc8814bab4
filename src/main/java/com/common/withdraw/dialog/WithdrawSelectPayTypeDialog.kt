/*
 * Shows a centered popup where the user picks one of two payout types, then reports that choice
 * through callback after the popup closes. onCreate binds the layout, highlights the ALI option
 * and wires the buttons. The two select methods switch the highlighted option and the visible
 * detail row. Confirm reports the current payType (1 or 2), and cancel reports 0.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.mAppConfigBean

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(activity: Activity, countMoney: Double, private val callback: (payType: Int) -> Unit) :
    CenterPopupView(activity) {
    // 1WX    2ALI
    var payType: Int = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("tester01", "onDestroy---")

    }

    override fun onCreate() {
        super.onCreate()
        val bind = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(popupImplView)
        bind?.apply {
            // Parses the configured minimum as a float and falls back to 0.1 if it is not a
            // number, so "0.5" shows 最低0.5元 and "abc" shows 最低0.1元.
            tvMinDesc.setText("最低${mAppConfigBean.wx_smallest_money.toFloatOrNull()?:0.1f}元")
            tvCancel.setOnClickListener { onCancelClicked(it) }
            // After these three assignments only the ALI option stays highlighted, which matches
            // payType starting at 2.
            tvTypeWx.isSelected = true
            tvTypeZfb.isSelected = true
            tvTypeWx.isSelected = false
            llZfbType.visibility = View.VISIBLE
            tvTypeWx.setOnClickListener {
                selectWxPayType(this, it)
            }
            tvTypeZfb.setOnClickListener {
                selectAliPayType(this, it)
            }
            tvConfirm.setOnClickListener {
                onConfirmClicked(it)
            }
        }
    }

    private fun selectWxPayType(bind: DialogWithdrawSelectPayTypeBinding, view: View?) {
        payType = 1
        bind.apply {
            tvTypeWx.isSelected = true
            tvTypeZfb.isSelected = false
            llWxType.visibility = View.VISIBLE
            llZfbType.visibility = View.GONE
        }
    }

    private fun selectAliPayType(bind: DialogWithdrawSelectPayTypeBinding, view: View?) {
        payType = 2
        bind.apply {
            tvTypeZfb.isSelected = true
            tvTypeWx.isSelected = false
            llZfbType.visibility = View.VISIBLE
            llWxType.visibility = View.GONE
        }
    }

    private fun onConfirmClicked(view: View?) {
        // Both branches dismiss before invoking the callback, so the caller's code runs while the
        // popup is already closing; any payType other than 2 is reported as 1.
        if (payType == 2) {
            dismiss()
            callback.invoke(2)
        } else {
            dismiss()
            callback.invoke(1)
        }
    }

    private fun onCancelClicked(view: View?) {
        // 0 is the cancel code, kept apart from the pay types 1 and 2.
        dismiss()
        callback.invoke(0)
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tester01", "onDismiss---")
    }


    fun setChecked(b: Boolean) {
    }
}
