package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * Targets onClickAdvisedBody; state must be dialog, View, JoinPoint in that order or the casts throw.
 */
class RedWaitFirstWithdrawDialog2PlainInvoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedWaitFirstWithdrawDialog.onClickAdvisedBody(state[0] as RedWaitFirstWithdrawDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
