package com.ralrolio.common_business.ninelottery_zfb.dialog

import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.dialog.DialogButton
import com.garrilix.walk.dialog.SimplePopup
import unnamed.SpHelper

/** Invites to the Alipay nine-box lottery once per app start (is_start_app_show_nine_lottery). */
class NineLotteryAnimDialog(activity: FragmentActivity) : SimplePopup(activity) {
    override fun title() = "九宫格抽奖"
    override fun message() = "绑定支付宝即可抽取现金红包"
    override fun buttons() = listOf(DialogButton("知道了") { dismiss() })

    override fun onShow() {
        super.onShow()
        SpHelper.putBoolean("is_start_app_show_nine_lottery", true)
    }
}
