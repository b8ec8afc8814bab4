package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * state order is dialog, View, JoinPoint; any other order makes the casts throw.
 */
class RedWaitWithdrawDialog2Invoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedWaitWithdrawDialog.onClickBody(state[0] as RedWaitWithdrawDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
