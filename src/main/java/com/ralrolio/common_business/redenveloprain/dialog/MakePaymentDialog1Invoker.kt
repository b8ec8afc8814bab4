package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * state must contain dialog, View and JoinPoint at indexes 0, 1, 2, else casting fails.
 */
class MakePaymentDialog1Invoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        MakePaymentDialog.onClickBody(state[0] as MakePaymentDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
