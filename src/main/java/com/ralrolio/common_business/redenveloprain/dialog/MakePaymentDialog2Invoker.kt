package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * Casts fail unless state is this dialog, a View and a JoinPoint, in order.
 */
class MakePaymentDialog2Invoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        MakePaymentDialog.onClickBody(state[0] as MakePaymentDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
