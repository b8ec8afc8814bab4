package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * state must hold this dialog, a View and a JoinPoint, in order, or the casts throw.
 */
class RedWaitFirstWithdrawDialog2Invoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedWaitFirstWithdrawDialog.onClickBody(state[0] as RedWaitFirstWithdrawDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
