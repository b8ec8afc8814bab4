/*
 * Builds a centred XPopup from dialog_nine_lottery_anim and wires two of its views. The go view
 * dismisses the popup and then starts the lottery fragment, while the close icon only dismisses.
 * The go view's pulse starts in onCreate and is cleared in onDismiss, and the shown flag is
 * written in onShow.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.FragmentActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import com.ralrolio.common_business.ninelottery_zfb.ui.ZfbNineLotteryFragment
import unnamed.SpHelper

/**
 * The home tab's pop-up for the Alipay cash lottery, once per app start
 * (is_start_app_show_nine_lottery): its button pulses and opens the lottery.
 */
@SuppressLint("ViewConstructor")
class NineLotteryAnimDialog(private val activity: FragmentActivity) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_nine_lottery_anim

    override fun onCreate() {
        super.onCreate()
        val go = popupImplView.findViewById<View>(R.id.tvGo)
        // Grows the button to 110% around its own centre over 600 ms and shrinks it back,
        // repeating without end, so one full pulse takes 1.2 s.
        go.startAnimation(ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
        go.setOnClickListener {
            dismiss()
            BaseReplaceFragmentActivity.start(ZfbNineLotteryFragment(), activity)
        }
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }

    override fun onShow() {
        super.onShow()
        // The flag is written when the popup actually appears, not when it is created, so a popup
        // that is built but never shown leaves it unset.
        SpHelper.putBoolean("is_start_app_show_nine_lottery", true)
    }

    override fun onDismiss() {
        super.onDismiss()
        // The animation is infinite, so it has to be stopped here.
        popupImplView.findViewById<View>(R.id.tvGo).clearAnimation()
    }
}
