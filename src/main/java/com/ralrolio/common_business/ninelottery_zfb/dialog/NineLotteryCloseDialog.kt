/*
 * Both buttons go through choose, so the popup is already being dismissed when the callback runs.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/** Asked on leaving the Alipay lottery: leave (0) or stay and draw (1); either closes the dialog. */
@SuppressLint("ViewConstructor")
class NineLotteryCloseDialog(activity: Activity, private val callback: (index: Int) -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_nine_lottery_close

    override fun onCreate() {
        super.onCreate()
        // Only these two views call the callback, so closing the popup any other way reports
        // nothing.
        popupImplView.findViewById<View>(R.id.tvLeave).setOnClickListener { choose(0) }
        popupImplView.findViewById<View>(R.id.tvContinue).setOnClickListener { choose(1) }
    }

    private fun choose(index: Int) {
        dismiss()
        callback(index)
    }
}
