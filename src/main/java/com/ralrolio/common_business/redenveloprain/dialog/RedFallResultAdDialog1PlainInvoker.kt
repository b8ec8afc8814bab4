package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * Advised variant; state must be dialog, View and JoinPoint in order, or the casts throw.
 */
class RedFallResultAdDialog1PlainInvoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedFallResultCoinDialog.onClickAdvisedBody(state[0] as RedFallResultCoinDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
