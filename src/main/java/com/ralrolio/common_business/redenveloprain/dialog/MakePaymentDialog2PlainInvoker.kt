package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * Advised variant; state holds dialog, View and JoinPoint in order, otherwise the casts throw.
 */
class MakePaymentDialog2PlainInvoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        MakePaymentDialog.onClickAdvisedBody(state[0] as MakePaymentDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
