package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.network.RequestHelper
import com.garrilix.walk.home.activity.SimplePage
import unnamed.FragmentBackEvents
import unnamed.MoneyInfoAnswer
import unnamed.call

/** The red-envelope rain game, a web page of the extra "url"; returning home asks for the back ad. */
class HbyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title") ?: ""
        val web = WebView(this)
        web.webViewClient = WebViewClient()
        setContentView(web)
        intent.getStringExtra("url")?.let { web.loadUrl(it) }
    }

    override fun onDestroy() {
        FragmentBackEvents.hbyBackEvent.value = true
        super.onDestroy()
    }
}

/** The user's red envelopes: the cash they hold. */
open class RedEnvelopesActivity : SimplePage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        show(pageTitle(), "加载中…")
        RequestHelper().call("home/moneyInfo", emptyMap(), MoneyInfoAnswer::class.java, { show(pageTitle(), it) }) {
            show(pageTitle(), "红包余额 ${it.data?.money ?: "0.00"} 元")
        }
    }

    protected open fun pageTitle() = "我的红包"
}

/** The hundred-yuan cash red envelope activity. */
class CashRedEnvelopeActivity : RedEnvelopesActivity() {
    override fun pageTitle() = "百元现金红包"
}
