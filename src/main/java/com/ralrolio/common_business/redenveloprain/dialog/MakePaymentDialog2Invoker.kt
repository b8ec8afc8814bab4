package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.u1359
import unnamed.MethodInvoker

/**
 * Casts fail unless state is this dialog, a View and a u1359, in order.
 */
class MakePaymentDialog2Invoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        MakePaymentDialog.onClickBody(state[0] as MakePaymentDialog, state[1] as View, state[2] as u1359)
        return null
    }
}
