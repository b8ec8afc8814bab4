package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * state must hold the dialog, the View and the JoinPoint in that order, or the casts throw.
 */
class RedFallResultAdWithdrawDialog3Invoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedFallResultMoneyDiffDialog.onClickBody(state[0] as RedFallResultMoneyDiffDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
