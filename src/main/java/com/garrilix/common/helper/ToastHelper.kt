package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppConfig

object ToastHelper {
    /** A short toast; empty messages are not shown. */
    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, long: Boolean = false) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(AppConfig.instance, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
