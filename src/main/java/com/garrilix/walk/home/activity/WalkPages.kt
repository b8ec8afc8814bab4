/*
 * Three screens share this file: two withdrawal pages built on one card layout, and a short
 * splash. SimplePage sets the card layout in onCreate. Its subclasses then call show repeatedly to
 * swap the title, message and buttons as their requests answer. Each page first shows a loading
 * text and then replaces it with the server's answer or its error text. The splash closes itself
 * after a fixed delay and posts an event as it goes.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.walk.dialog.DialogButton
import com.garrilix.walk.dialog.fillSimple
import com.garrilix.walk.R
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.utils.CalendarRemindUtils
import org.greenrobot.eventbus.EventBus
import unnamed.MoneyInfoAnswer
import unnamed.WithdrawAnswer
import unnamed.call

/** A page of the simple card: a title, a message and buttons. */
abstract class SimplePage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_simple)
    }

    /**
     * Fills the first child of the content view, which is the root of the card layout, so it works
     * only after onCreate has set that layout.
     */
    protected fun show(title: String, message: String?, vararg buttons: DialogButton) =
        findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).fillSimple(title, message, buttons.toList())
}

/** The ATM-style withdraw page: the user's red-envelope cash, withdrawn to WeChat in one tap; [KNewTxSuccessDialog] tells the result. */
class AtmWithDrawActivity : SimplePage() {
    private val request = RequestHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        show("提现", "加载中…")
        // On failure the error text replaces the loading message, and no button is offered.
        request.call("home/moneyInfo", emptyMap(), MoneyInfoAnswer::class.java, { show("提现", it) }) { answer ->
            val money = answer.data?.money ?: "0.00"
            // The button withdraws the whole amount shown; when the answer has no amount it sends
            // "0.00".
            show("提现", "可提现 $money 元", DialogButton("提现到微信") { withdraw(money) })
        }
    }

    private fun withdraw(money: String) {
        request.call("home/withdrawMoney", mapOf("money" to money, "payType" to "1"), WithdrawAnswer::class.java, { ToastHelper.show(it) }) {
            EventBus.getDefault().post(withDrawSuccessEvent())
            EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
            // Both events are posted before this check, so the home page refreshes even when the
            // answer has no data and no dialog appears.
            KNewTxSuccessDialog(this, it.data ?: return@call) {
                // The caller receives RESULT_WITHDRAWN only after the user closes the success
                // dialog.
                setResult(RESULT_WITHDRAWN)
                finish()
            }.show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        CalendarRemindUtils.onPermissionResult(this, null, grantResults)
    }

    override fun onDestroy() {
        // Cancels the helper's requests so their callbacks do not touch a destroyed page.
        request.cancle()
        super.onDestroy()
    }

    companion object {
        const val RESULT_WITHDRAWN = 3
    }
}

/** The withdrawal records. */
class NewWithDrawDataActivity : SimplePage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        show("提现记录", "加载中…")
        RequestHelper().call("home/withdrawRecords", emptyMap(), RecordsAnswer::class.java, { show("提现记录", it) }) { answer ->
            val lines = answer.data.orEmpty().joinToString("\n") { "${it.time}  ${it.money}元  ${it.status}" }
            show("提现记录", lines.ifEmpty { "暂无记录" })
        }
    }

    class Record {
        var money: String? = null
        var time: String? = null
        var status: String? = null
    }

    class RecordsAnswer {
        var data: List<Record>? = null
    }
}

/** The in-app splash between two rewards: it shows for a moment, then closes. [KEY_FROM] says who opened it. */
class InnerSplashActivityNew : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = getString(R.string.app_name)
            gravity = Gravity.CENTER
            textSize = 24f
        })
        // The page closes after 1.5 s; the finish override below posts the event.
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1500)
    }

    override fun finish() {
        // isFinishing is already true on a second call, as when the user backs out just before the
        // delay fires, so the event is posted only once.
        if (!isFinishing) EventBus.getDefault().post(ShowCpEvent(true))
        super.finish()
    }

    companion object {
        const val KEY_FROM = "KEY_FROM"
    }
}
