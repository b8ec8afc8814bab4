/*
 * Shows a payout receipt set up through the nested Build: callers chain its setters, then
 * build(activity, money) creates the popup holding that Build. onCreate copies the Build's fields
 * into the layout. Each button hands the dialog, the clicked view and an AspectJ join point to its
 * own invoker object. onClickBody closes the popup and reports to the Build's listener which
 * button was used.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * A payout made: the amount, the account it went to (type 0 Alipay, 1 WeChat), a picture and texts,
 * made by [Build].
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog private constructor(activity: Activity, private val build: Build, private val money: String) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_make_payment

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val title = popupImplView.findViewById<TextView>(R.id.tvTitle)
        title.text = build.title
        // The title shows only when setTitleVisible was given true; a default Build hides it.
        title.visibility = if (build.titleVisible) View.VISIBLE else View.GONE
        // An icon of 0, the default, leaves the layout's own image in place.
        if (build.icon != 0) popupImplView.findViewById<ImageView>(R.id.ivIcon).setImageResource(build.icon)
        popupImplView.findViewById<TextView>(R.id.tvMain).text = build.mainText
        popupImplView.findViewById<TextView>(R.id.tvMoney).text = "${money}元"
        // Type 0 reads as Alipay, and every other value reads as WeChat.
        popupImplView.findViewById<TextView>(R.id.tvPayType).text = if (build.type == 0) "已打款到支付宝" else "已打款到微信零钱"
        val subTitle = popupImplView.findViewById<TextView>(R.id.tvSubTitle)
        subTitle.text = build.subTitle
        // An empty subtitle, the default, hides its view.
        subTitle.visibility = if (build.subTitle.isEmpty()) View.GONE else View.VISIBLE
        // The join point carries this dialog as both this and target, and the clicked view as its
        // argument.
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener { v ->
            MakePaymentDialog1PlainInvoker(arrayOf(this, v, Factory.makeJP(null, this, this, v))).invoke(emptyArray())
        }
        popupImplView.findViewById<View>(R.id.tvConfirm).setOnClickListener { v ->
            MakePaymentDialog2PlainInvoker(arrayOf(this, v, Factory.makeJP(null, this, this, v))).invoke(emptyArray())
        }
    }
    /**
     * Defaults are title hidden, type 0, empty texts, icon 0 and no listener. The fields are
     * internal, so code outside the module changes them only through the setters.
     */
    class Build {
        internal var titleVisible = false
        internal var title = ""
        internal var type = 0
        internal var subTitle = ""
        internal var mainText = ""
        internal var icon = 0
        internal var onDismiss: ((type: Int) -> Unit)? = null

        fun setTitleVisible(visible: Boolean, title: String): Build = apply {
            titleVisible = visible
            this.title = title
        }
        fun setType(type: Int): Build = apply { this.type = type }

        fun setSubTitle(subTitle: String): Build = apply { this.subTitle = subTitle }

        fun setMainText(mainText: String): Build = apply { this.mainText = mainText }

        fun setIcon(@DrawableRes icon: Int): Build = apply { this.icon = icon }
        fun setOnDismissListener(listener: (type: Int) -> Unit): Build = apply { onDismiss = listener }

        /**
         * The dialog keeps this Build itself, not a snapshot, and reads it in onCreate, so setter
         * calls made after build but before the popup is created still show.
         */
        fun build(activity: Activity, money: String): MakePaymentDialog = MakePaymentDialog(activity, this, money)
    }

    companion object {
        @JvmStatic
        fun onClickBody(self: MakePaymentDialog, view: View, joinPoint: JoinPoint) {
            // Dismisses first, then tells the listener 0 for the close icon and 1 for any other
            // view. With no listener, only the dismiss happens.
            self.dismiss()
            self.build.onDismiss?.invoke(if (view.id == R.id.ivClose) 0 else 1)
        }
        @JvmStatic
        fun onClickAdvisedBody(self: MakePaymentDialog, view: View, joinPoint: JoinPoint) {
            val state = arrayOf<Any?>(self, view, joinPoint)
            // The close icon goes to the first invoker, and any other view goes to the second.
            if (view.id == R.id.ivClose) MakePaymentDialog1Invoker(state).proceed() else MakePaymentDialog2Invoker(state).proceed()
        }
    }
}
