/*
 * Shows the page at the web_url extra in a WebView under a title bar whose back icon closes the
 * screen; a missing or empty URL closes the screen at once.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.R

/**
 * A web page: extra `web_url`; `web_titlebar_bg_is_alpha` makes the title bar transparent.
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val url = intent.getStringExtra("web_url")
        // Returning here also lets url be used as a non-null String in loadUrl below.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        if (intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)) {
            findViewById<android.view.View>(R.id.webTitleBar).setBackgroundColor(Color.TRANSPARENT)
        }
        findViewById<android.view.View>(R.id.webBackIv).setOnClickListener { finish() }
        findViewById<WebView>(R.id.webView).apply {
            // Without a WebViewClient, followed links would be handed to another app instead of
            // loading in this view.
            webViewClient = WebViewClient()
            loadUrl(url)
        }
    }
}
