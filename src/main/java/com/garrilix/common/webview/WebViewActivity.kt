/*
 * Builds its layout in code: a vertical LinearLayout with an optional title bar, which closes the
 * screen when tapped, above a WebView that takes the remaining height. start packs the URL, title
 * and full-screen flag into extras, and onCreate reads them back. Back presses walk the WebView's
 * history before leaving the screen.
 */
package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A web page (extra "Url") under a title bar (extra "Title"), or full screen. */
class WebViewActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; onBackPressed reads it, so it must not run before onCreate.
     */
    lateinit var webView: WebView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        if (!intent.getBooleanExtra(KEY_FULL_SCREEN, false)) {
            // The bar is 48dp tall, converted and truncated, e.g. density 2.75 gives 132 pixels.
            val density = resources.displayMetrics.density
            page.addView(TextView(this).apply {
                text = intent.getStringExtra(KEY_TITLE).orEmpty()
                textSize = 17f
                gravity = Gravity.CENTER
                setOnClickListener { finish() }
            }, LinearLayout.LayoutParams(MATCH_PARENT, (48 * density).toInt()))
        }
        // A WebViewClient keeps link clicks loading inside this WebView.
        webView = WebView(this).apply { webViewClient = WebViewClient() }
        // Height 0 with weight 1 gives the WebView all the height left under the bar.
        page.addView(webView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        setContentView(page)
        webView.loadUrl(intent.getStringExtra(KEY_URL).orEmpty())
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val KEY_URL = "Url"
        const val KEY_TITLE = "Title"
        private const val KEY_FULL_SCREEN = "FullScreen"
        @JvmStatic
        fun start(context: Context?, url: String, title: String, fullScreen: Boolean) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(KEY_URL, url).putExtra(KEY_TITLE, title).putExtra(KEY_FULL_SCREEN, fullScreen)
            context.startActivity(intent)
        }
    }
}
