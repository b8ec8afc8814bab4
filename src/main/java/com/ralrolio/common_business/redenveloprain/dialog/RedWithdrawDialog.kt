package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWithdrawBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.OneArgAction
import unnamed.setOnThrottledClickListener

/**
 * Withdraw dialog: the callback gets 0 when the confirm view is tapped and 1 when the ensure button is tapped.
 */
@SuppressLint("ViewConstructor")
class RedWithdrawDialog(activity: Activity, private val withdrawType: Int, private val callback: OneArgAction<in Int, Unit>) : CenterPopupView(activity) {

    /**
     * Stays null until onCreate() runs, so every use goes through a null check.
     */
    var binding: DialogRedWithdrawBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_withdraw
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // Binding happens after super.onCreate(), and everything below is skipped if it yields null.
        binding = DataBindingUtil.bind(popupImplView)

        binding?.let {
            // Only withdrawType 2 shows red_zfb_small; every other value, including 0 or unknown
            // ones, falls back to icon_wx.
            it.typeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(if (withdrawType == 2) R.mipmap.red_zfb_small else R.mipmap.icon_wx, 0, 0, 0)
            // Not throttled, unlike ensureTv, so fast repeated taps can call back 0 more than
            // once.
            it.confirmView.setOnClickListener {
                callback.invoke(0)
                dismiss()
            }
            // Taps within 500 ms are dropped, so 1 is reported once per burst.
            it.ensureTv.setOnThrottledClickListener(500L) {
                callback.invoke(1)
                dismiss()
            }
        }

    }

}
