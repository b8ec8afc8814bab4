package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * Calls onClickAdvisedBody; state needs dialog, View, JoinPoint at indexes 0 to 2, else casting fails.
 */
class RedFallResultContinueDialog1PlainInvoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedFallResultContinueDialog.onClickAdvisedBody(state[0] as RedFallResultContinueDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
