/*
 * Shows the given title and text in a centred popup built from the permission dialog layout.
 */
package com.cd.ydcd.dialog

import android.app.Activity
import android.widget.TextView
import com.cd.ydcd.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks for a permission: confirm runs [onConfirm] and closes, cancel only closes.
 */
class PermissionDialog(
    activity: Activity,
    private val title: String,
    private val content: String,
    private val onConfirm: (PermissionDialog) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_permission

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        // The callback receives this dialog and runs before dismiss, so it still sees the popup
        // showing.
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirm(this)
            dismiss()
        }
    }
}
