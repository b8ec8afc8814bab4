/*
 * Shows a cash prize amount in a centred XPopup and asks whether to withdraw it. The companion
 * show method builds the popup with outside touch and back press both disabled, so a choice can
 * only come from the two buttons. Each button passes its code to choose, which hands it to the
 * caller's callback.
 */
package com.ralrolio.common_business.ninelottery.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/** A cash prize won: withdraw it now (1) or close (0); either closes the dialog first. */
@SuppressLint("ViewConstructor")
class HomeRandomTxDialog private constructor(activity: Activity, private val money: String, private val callback: (pos: Int) -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_random_tx

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The amount is shown as given, followed by the 元 unit; it is not parsed or formatted
        // here.
        popupImplView.findViewById<TextView>(R.id.tvMoney).text = "${money}元"
        popupImplView.findViewById<View>(R.id.tvWithdraw).setOnClickListener { choose(1) }
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener { choose(0) }
    }

    private fun choose(pos: Int) {
        dismiss()
        callback(pos)
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, money: String, callback: (pos: Int) -> Unit) {
            // Outside touch and back press are both disabled, so the callback is reached only
            // through one of the two buttons.
            XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(HomeRandomTxDialog(activity, money, callback)).show()
        }
    }
}
