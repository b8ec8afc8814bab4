package com.garrilix.walk.home.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** The report page (extra "url") of the wallpaper of extra "id". */
class WebReportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(web)
        // The id is appended with "?", so the url extra must carry no query of its own. A missing
        // extra becomes the text "null".
        web.loadUrl(intent.getStringExtra("url") + "?id=" + intent.getStringExtra("id"))
    }
}
