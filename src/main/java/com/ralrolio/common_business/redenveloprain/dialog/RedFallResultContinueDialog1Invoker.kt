package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * state indexes 0, 1, 2 must be the dialog, View and JoinPoint, else casting fails.
 */
class RedFallResultContinueDialog1Invoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedFallResultContinueDialog.onClickBody(state[0] as RedFallResultContinueDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
