// Stand-in for the XPopup library (com.lxj.xpopup): the popup whose content sits at the bottom of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/** A popup whose content spans the width of the screen at its bottom. */
abstract class BottomPopupView(context: Context?) : BasePopupView(context) {

    override fun contentLayoutParams() =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
}
