package com.garrilix.walk.home.activity

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** The report page of a wallpaper: the page at extra "url", for the wallpaper of extra "id". */
class WebReportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(web)
        val url = Uri.parse(intent.getStringExtra("url").orEmpty())
        web.loadUrl(url.buildUpon().appendQueryParameter("id", intent.getStringExtra("id")).build().toString())
    }
}
