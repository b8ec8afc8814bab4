// Stand-in for the XPopup library (com.lxj.xpopup): the options a builder hands to a popup.
package com.lxj.xpopup.core

import android.content.Context
import com.lxj.xpopup.interfaces.XPopupCallback

/** Options of one popup, filled by [com.lxj.xpopup.XPopup.Builder]. */
internal class PopupOptions(
    var hostContext: Context? = null,
    var dismissOnTouchOutside: Boolean = true,
    var dismissOnBackPressed: Boolean = true,
    var shadowBgColor: Int = DEFAULT_SHADOW_COLOR,
    var maxWidth: Int = 0,
    var popupWidth: Int = 0,
    var callback: XPopupCallback? = null,
) {
    fun copy() = PopupOptions(
        hostContext, dismissOnTouchOutside, dismissOnBackPressed, shadowBgColor,
        maxWidth, popupWidth, callback,
    )

    companion object {
        const val DEFAULT_SHADOW_COLOR = 0x7F000000
    }
}
