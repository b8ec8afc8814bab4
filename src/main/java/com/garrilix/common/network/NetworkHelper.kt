package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.RedSignInfoBean
import unnamed.ResultCallback

/** The server's API, asked for by the view model that sends the requests. */
object NetworkHelper {

    /**
     * Each call builds a new Api with its own RequestHelper, so nothing is shared between callers.
     */
    @JvmStatic
    fun getRequest(owner: ViewModel): Api = Api()

    class Api internal constructor() {
        private val request = RequestHelper()
        fun getRedEnvelopRainSign(payType: String, callback: ResultCallback<RedSignInfoBean>) {
            // payType is sent as the query parameter of the same name.
            request.get("rain/sign", mapOf("payType" to payType), RedSignInfoBean::class.java, callback)
        }
    }
}
