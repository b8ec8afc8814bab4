package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * Advised variant; state must be dialog, View, JoinPoint at indexes 0 to 2, or casting fails.
 */
class RedFallResultAdDialog3PlainInvoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedFallResultCoinDialog.onClickAdvisedBody(state[0] as RedFallResultCoinDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
