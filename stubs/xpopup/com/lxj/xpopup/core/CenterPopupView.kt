// Stand-in for the XPopup library (com.lxj.xpopup): the popup whose content sits in the middle of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/** A popup whose content is centred on the screen, at its own size (within the largest width). */
abstract class CenterPopupView(context: Context?) : BasePopupView(context) {

    override fun contentLayoutParams() =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
}
