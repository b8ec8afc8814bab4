package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Logger

/**
 * The base of the centred dialogs of the answer and walk modules. A null context (a dialog built
 * before its host is known) falls back to the application, and the builder's context then hosts it.
 */
abstract class BaseCenterPopupView(context: Context?) : CenterPopupView(context ?: AppConfig.instance) {

    /** The bottom banner ad of the dialog: the ad SDK stand-in shows none, so its box stays hidden. */
    fun loadAndShowAd(container: FrameLayout, param: BottomADParam) {
        Logger.i("BottomAd", "banner for ${param.scene}: none")
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
