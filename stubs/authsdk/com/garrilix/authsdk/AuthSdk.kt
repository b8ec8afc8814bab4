// Stand-in for the WeChat login, Alipay authorisation and carrier one-key login SDKs, which can't be
// had: each answers at once (on the main thread) as if the user had agreed in the other app.
package com.garrilix.authsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

private val main = Handler(Looper.getMainLooper())

/** WeChat's OAuth: the authorisation code the WeChat app hands back. */
object WxAuthSdk {
    /** The code the stand-in hands out; null makes it report a cancelled authorisation. */
    @JvmStatic
    var nextCode: String? = "wx_auth_code"

    fun requestCode(context: Context, callback: (String?) -> Unit) {
        val code = nextCode
        main.post { callback(code) }
    }
}

/** Alipay's account authorisation: the auth code the Alipay app hands back. */
object AlipayAuthSdk {
    @JvmStatic
    var nextCode: String? = "zfb_auth_code"

    fun requestAuthCode(context: Context, callback: (String?) -> Unit) {
        val code = nextCode
        main.post { callback(code) }
    }
}

/** The carriers' one-key login: a token and access code for the SIM's phone number. */
object OneKeyLoginSdk {
    /** The token handed out; an empty one stands for a device without a usable SIM. */
    @JvmStatic
    var nextToken: String = "onekey_token"

    fun init(context: Context) {}

    fun getToken(callback: (token: String, accessCode: String) -> Unit) {
        val token = nextToken
        main.post { callback(token, if (token.isEmpty()) "" else "onekey_access") }
    }
}
