package com.cd.ydcd.dialog

import android.content.Context
import android.widget.TextView
import com.cd.ydcd.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Privacy settings: explains that permissions are managed on the app's system page; confirm runs
 * [onConfirm], which opens it.
 */
class WithdrawPrivacyDialog(context: Context, private val onConfirm: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_privacy

    override fun onCreate() {
        super.onCreate()
        // The title and content are fixed here and replace whatever the layout holds.
        findViewById<TextView>(R.id.tvTitle).text = "隐私设置"
        findViewById<TextView>(R.id.tvContent).text = "应用使用的权限可在系统设置中查看和关闭，是否前往设置？"
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // onConfirm runs before dismiss.
            onConfirm()
            dismiss()
        }
    }
}
