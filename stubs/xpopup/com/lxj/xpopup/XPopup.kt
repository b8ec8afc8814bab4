// Stand-in for the XPopup library (com.lxj.xpopup): the popup builder, written from the app's calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupOptions
import com.lxj.xpopup.interfaces.XPopupCallback

/** Entry point of the popup library: popups are configured through [Builder]. */
class XPopup private constructor() {

    /**
     * Collects the options of one popup; [asCustom] hands them to the popup, which honours them
     * when it is shown.
     */
    class Builder(context: Context?) {
        private val options = PopupOptions(hostContext = context)
        fun dismissOnTouchOutside(value: Boolean): Builder = apply { options.dismissOnTouchOutside = value }
        fun dismissOnBackPressed(value: Boolean): Builder = apply { options.dismissOnBackPressed = value }
        fun shadowBgColor(color: Int): Builder = apply { options.shadowBgColor = color }

        /** Largest width of the content, in px (0 = no limit). */
        fun maxWidth(maxWidth: Int): Builder = apply { options.maxWidth = maxWidth }

        /**
         * Exact width of the content, in px (0 = the layout's own width), still capped by the
         * largest width.
         */
        fun popupWidth(popupWidth: Int): Builder = apply { options.popupWidth = popupWidth }
        fun setPopupCallback(callback: XPopupCallback?): Builder = apply { options.callback = callback }

        /**
         * Boolean options set only under these names; what they
         * switch cannot be read from the callers, so they only return the builder.
         */
        fun ឬ(value: Boolean): Builder = this
        fun ᤏ(value: Boolean): Builder = this
        fun ก(value: Boolean): Builder = this
        fun ଉ(value: Boolean): Builder = this
        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.options = options.copy()
            return popup
        }
    }
}
