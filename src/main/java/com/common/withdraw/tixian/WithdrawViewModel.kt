/*
 * Sends a prize withdraw and reports the result. withdraw issues a GET to lottery/withdraw through
 * the shared request helper. On success it calls the overridable onWithdrawn with the same bean;
 * on failure it posts the server message, or a fixed fallback text when that message is null, to
 * withdrawFailLiveData. onCleared calls request.cancle().
 */
package com.common.withdraw.tixian

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.RequestHelper
import com.google.gson.JsonObject
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The withdraw of a lottery prize, shared by the pages on [WithdrawBaseFragment]. */
open class WithdrawViewModel : BaseViewModel() {
    protected val request = RequestHelper()
    val withdrawFailLiveData = MutableLiveData<String>()
    open fun withdraw(activity: Activity, bean: WithdrawInfoBean, type: Int) {
        // Null fields become empty strings and a missing pay_type becomes 2. The money key carries
        // user_money, not money.
        val params = mapOf(
            "tid" to bean.tid.orEmpty(), "money" to bean.user_money.orEmpty(),
            "pay_type" to (bean.pay_type ?: 2).toString(), "type" to type.toString()
        )
        request.get("lottery/withdraw", params, JsonObject::class.java, object : RequestHelper.RequestCallback<JsonObject> {
            override fun onSuccess(data: JsonObject?, code: Int, msg: String?) = onWithdrawn(bean)

            override fun onFailed(fromNet: Boolean, code: Int, msg: String?) {
                withdrawFailLiveData.value = msg ?: "提现失败"
            }
        })
    }

    protected open fun onWithdrawn(bean: WithdrawInfoBean) {}

    override fun onCleared() {
        request.cancle()
    }
}
