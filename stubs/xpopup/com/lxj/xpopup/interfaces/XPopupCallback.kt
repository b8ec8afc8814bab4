// Stand-in for the XPopup library (com.lxj.xpopup): the popup callback the app extends.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

/** Told about a popup's life; given to a popup through the builder. */
interface XPopupCallback {
    /**
     * Only onDismiss here; XPopup's callback also has onCreated, onShow and more.
     */
    fun onDismiss(popupView: BasePopupView?) {}
}
