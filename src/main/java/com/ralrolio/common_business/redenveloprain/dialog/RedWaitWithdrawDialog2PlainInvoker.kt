package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.MethodInvoker

/**
 * Routes to onClickAdvisedBody; state holds dialog, View, JoinPoint in order, otherwise the casts
 * throw.
 */
class RedWaitWithdrawDialog2PlainInvoker(args: Array<Any?>) : MethodInvoker(args) {
    override fun invoke(args: Array<Any?>): Any? {
        // Uses the arguments captured at construction, not the ones passed in.
        RedWaitWithdrawDialog.onClickAdvisedBody(state[0] as RedWaitWithdrawDialog, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
