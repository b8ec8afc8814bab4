package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * Routes to onClickAdvisedBody; state must hold dialog, View and JoinPoint in that order, otherwise
 * casts fail.
 */
class RedFallResultAdWithdrawDialog1PlainInvoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedFallResultMoneyDiffDialog.onClickAdvisedBody(state[0] as RedFallResultMoneyDiffDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
