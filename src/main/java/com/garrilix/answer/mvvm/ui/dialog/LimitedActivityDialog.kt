/*
 * Centered popup for the limited-time challenge that passes each of its three buttons to a
 * ClickListener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** The limited-time challenge: join it, read its rules, or close. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: ClickListener) : BaseCenterPopupView(activity) {

    /**
     * Only onClose comes after the popup dismisses itself; onConfirm and onRule leave it open
     * unless the listener closes it.
     */
    interface ClickListener {
        fun onConfirm()
        fun onRule()
        fun onClose()
    }

    override fun getImplLayoutId() = R.layout.dialog_limited_activity

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.submitTv).setOnClickListener { listener.onConfirm() }
        findViewById<View>(R.id.ruleTv).setOnClickListener { listener.onRule() }
        findViewById<View>(R.id.closeIv).setOnClickListener {
            dismiss()
            listener.onClose()
        }
    }
}
