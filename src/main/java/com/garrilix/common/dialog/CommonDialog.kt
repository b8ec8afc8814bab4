package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

/** A plain dialog showing the view given with [setView]; [transparent] drops the window's frame. */
class CommonDialog(context: Context?, private val transparent: Boolean) : Dialog(context!!) {
    /**
     * A null context throws at once because of context!!.
     */
    init {
        // Window features must be requested before content is set, hence in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setView(view: View) {
        setContentView(view)
        if (transparent) window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
