package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** The round's gold filled the progress: its button ([onConfirm]) leads to the withdraw. */
@SuppressLint("ViewConstructor")
class RedFallResultCoinFinishDialog(activity: Activity, goldCount: Int, onConfirm: () -> Unit) :
    RedFallResultCoinDialog(activity, goldCount, "", onConfirm) {

    /**
     * onConfirm also runs on the close button, because the base class calls it for both buttons.
     */
    override fun detail(): String = "提现进度已满100%"

    override fun confirmText(): String = "立即提现"
}
