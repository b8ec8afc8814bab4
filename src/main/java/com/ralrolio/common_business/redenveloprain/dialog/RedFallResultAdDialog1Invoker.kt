package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * state order must be dialog, View, JoinPoint; any other order makes the casts throw.
 */
class RedFallResultAdDialog1Invoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedFallResultCoinDialog.onClickBody(state[0] as RedFallResultCoinDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
