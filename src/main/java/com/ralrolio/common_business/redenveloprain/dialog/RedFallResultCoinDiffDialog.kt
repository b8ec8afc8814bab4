package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** The round's gold, and the gold ([chaGold]) still missing for the rain's cash. */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffDialog(activity: Activity, goldCount: Int, private val chaGold: String, onClose: () -> Unit) :
    RedFallResultCoinDialog(activity, goldCount, "", onClose) {

    /**
     * goldYuan is passed empty because this text does not use it.
     */
    override fun detail(): String = "再得${chaGold}金币即可提现"
}
