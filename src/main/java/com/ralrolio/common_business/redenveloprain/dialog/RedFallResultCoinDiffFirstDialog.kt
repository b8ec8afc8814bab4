package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity

/**
 * The round's gold with what the round gave in all ([resultGold], worth [goldYuan] yuan);
 * [lastRound] when today's rounds are used up.
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffFirstDialog(
    activity: Activity,
    goldCount: Int,
    private val resultGold: String,
    private val goldYuan: String,
    private val lastRound: Boolean,
    onClose: () -> Unit
) : RedFallResultCoinDialog(activity, goldCount, goldYuan, onClose) {

    /**
     * e.g. resultGold "300", goldYuan "0.03" and lastRound true give two lines, the second
     * 今日红包雨已下完.
     */
    override fun detail(): String =
        "本场共得${resultGold}金币，约${goldYuan}元" + if (lastRound) "\n今日红包雨已下完" else ""
}
