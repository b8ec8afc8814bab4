package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppConfig

/** Short toasts with the app context. */
object ToastHelper {
    @JvmStatic
    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(AppConfig.instance, msg, Toast.LENGTH_SHORT).show()
    }
}
