/*
 * After show sets up the page with its texts and two buttons, phone and code fields are inserted
 * at the top of the popup_buttons layout. One button sends the number to home/sendSms, the other
 * sends number and code to home/verifySms; its trailing callback marks the page verified, posts
 * UserVerityEvent and closes. onDestroy posts MessageAuthCloseEvent whenever that never happened.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.MessageAuthCloseEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.walk.dialog.DialogButton
import com.garrilix.walk.home.activity.SimplePage
import org.greenrobot.eventbus.EventBus
import unnamed.EmptyAnswer
import unnamed.call

/**
 * Verifies the user's phone number by SMS: a code is sent to the number, and the right code posts
 * UserVerityEvent for the page named by the extra "position".
 */
class MessageAuthActivity : SimplePage() {
    private val request = RequestHelper()
    private lateinit var phone: EditText
    private lateinit var code: EditText
    private var verified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        show("手机号验证", "为了资金安全，请验证手机号",
            DialogButton("获取验证码") { sendCode() }, DialogButton("验证") { verify() })
        val form = findViewById<LinearLayout>(com.garrilix.walk.R.id.popup_buttons)
        phone = EditText(this).apply { hint = "手机号"; inputType = InputType.TYPE_CLASS_PHONE }
        code = EditText(this).apply { hint = "验证码"; inputType = InputType.TYPE_CLASS_NUMBER }
        // Indices 0 and 1 put the phone field first and the code field second, ahead of the views
        // already in the layout.
        form.addView(phone, 0)
        form.addView(code, 1)
    }

    private fun sendCode() {
        request.call("home/sendSms", mapOf("phone" to phone.text.toString()), EmptyAnswer::class.java, { ToastHelper.show(it) }) {
            ToastHelper.show("验证码已发送")
        }
    }

    private fun verify() {
        // Both fields are sent as typed, even when empty; no check happens before the request.
        val params = mapOf("phone" to phone.text.toString(), "code" to code.text.toString())
        request.call("home/verifySms", params, EmptyAnswer::class.java, { ToastHelper.show(it) }) {
            // verified is set before finish so the later onDestroy skips the close event.
            verified = true
            EventBus.getDefault().post(UserVerityEvent(true, intent.getStringExtra("position")))
            finish()
        }
    }

    override fun onDestroy() {
        request.cancle()
        if (!verified) EventBus.getDefault().post(MessageAuthCloseEvent(true))
        super.onDestroy()
    }
}
