package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.u1359
import unnamed.MethodInvoker

/**
 * Advised variant; expects state as dialog, View, u1359 in that order, or casting fails.
 */
class MakePaymentDialog1PlainInvoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        MakePaymentDialog.onClickAdvisedBody(state[0] as MakePaymentDialog, state[1] as View, state[2] as u1359)
        return null
    }
}
