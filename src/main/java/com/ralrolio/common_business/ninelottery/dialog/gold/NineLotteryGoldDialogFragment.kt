/*
 * A DialogFragment announcing credited gold. setGoldData and setOnGoldDismissListener must be
 * called before it is shown, because onCreateView reads gold and doubled once while building the
 * text. The fragment tracks two flags: shown becomes true in onStart, and claimed becomes true
 * only through the claim button. When the dialog goes away for any reason, onDismiss reports both
 * flags to the listener.
 */
package com.ralrolio.common_business.ninelottery.dialog.gold

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralrolio.common_business.R

/** Gold won in the cash lottery (already credited): claim ("开心收下") or close. */
class NineLotteryGoldDialogFragment : DialogFragment() {
    private var gold: String? = null
    private var doubled = false
    /**
     * Set in onStart, so a dialog dismissed before it ever started reports false.
     */
    private var shown = false
    /**
     * Only the claim button sets this; the close icon and any other dismissal leave it false.
     */
    private var claimed = false
    private var dismissListener: ((isShow: Boolean, isGetGold: Boolean) -> Unit)? = null
    /**
     * Stores only gold and doubled for onCreateView; calling it after the view exists changes
     * nothing on screen.
     */
    fun setGoldData(gold: String?, position: Int, doubled: Boolean, source: String, did: String) {
        this.gold = gold
        this.doubled = doubled
    }

    fun setOnGoldDismissListener(listener: (isShow: Boolean, isGetGold: Boolean) -> Unit) {
        dismissListener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_nine_lottery_gold, container, false)
        // A null gold is interpolated as the text null, so the caller should pass a value.
        view.findViewById<TextView>(R.id.tvGold).text = "+${gold}金币"
        // doubled only switches between the two detail lines; the amount shown is gold as given.
        view.findViewById<TextView>(R.id.tvDetail).text = if (doubled) "已翻倍，存入钱包" else "已存入钱包"
        view.findViewById<View>(R.id.tvClaim).setOnClickListener {
            claimed = true
            dismiss()
        }
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        return view
    }

    override fun onStart() {
        super.onStart()
        shown = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener gets (shown, claimed). For example, tapping claim gives (true, true) and
        // tapping the close icon gives (true, false).
        dismissListener?.invoke(shown, claimed)
    }

    companion object {
        @JvmStatic
        fun newInstance(): NineLotteryGoldDialogFragment = NineLotteryGoldDialogFragment()
    }
}
