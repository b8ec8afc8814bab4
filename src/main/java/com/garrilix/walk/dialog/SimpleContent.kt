package com.garrilix.walk.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DensityUtils

/** One button of a dialog: its text and what a tap does. */
class DialogButton(val text: String, val action: () -> Unit)

/** Fills the popup_simple layout: a title, a message and a column of buttons. */
fun View.fillSimple(title: String, message: String?, buttons: List<DialogButton>) {
    findViewById<TextView>(R.id.popup_title).text = title
    findViewById<TextView>(R.id.popup_message).apply {
        text = message
        // A null or empty message is hidden, not left as an empty line.
        visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    val column = findViewById<LinearLayout>(R.id.popup_buttons)
    /**
     * Cleared first so filling again does not stack buttons.
     */
    column.removeAllViews()
    buttons.forEach { button ->
        column.addView(TextView(context).apply {
            text = button.text
            gravity = android.view.Gravity.CENTER
            setTextColor(context.getColor(R.color.white))
            setBackgroundColor(context.getColor(R.color.hb_red))
            setOnClickListener { button.action() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44)).apply { topMargin = DensityUtils.dp2px(8) })
    }
}

/**
 * The base of the home page's dialog fragments: [isShowing] from [show] until dismissed, a dismiss
 * listener, and the simple card most of them show ([title], [message], [buttons]).
 */
open class BaseDialogFragment : DialogFragment() {
    private var dismissListener: (() -> Unit)? = null
    private var showing = false

    fun isShowing(): Boolean = showing

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Set before super.show because the fragment is added by a later transaction, and
        // isShowing must be true at once.
        showing = true
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // The listener and onClosed run once per show; another onDismiss without a new show is
        // ignored.
        if (!showing) return
        showing = false
        dismissListener?.invoke()
        onClosed()
    }
    protected open fun onClosed() {}

    protected open fun title(): String = ""
    protected open fun message(): String? = null
    /**
     * The default is one button that only dismisses.
     */
    protected open fun buttons(): List<DialogButton> = listOf(DialogButton("知道了") { dismissAllowingStateLoss() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_simple, container, false).apply { fillSimple(title(), message(), buttons()) }
}

/** The base of the XPopup dialogs: the simple card in the middle of the screen. */
abstract class SimplePopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_simple

    abstract fun title(): String
    open fun message(): String? = null
    abstract fun buttons(): List<DialogButton>

    override fun onCreate() {
        super.onCreate()
        // Filled in onCreate, after construction, so subclass constructor properties are already
        // set.
        popupImplView.fillSimple(title(), message(), buttons())
    }
}
