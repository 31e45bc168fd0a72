package com.jallenia.base.view.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.R
import com.jallenia.base.manager.ActivityUtil

/**
 * Shows the page at the "url" extra (agreements, rules, outside pages), with the page's title
 * above it; links open in the same view and back goes back through them.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with ActivityUtil here and removed in onDestroy, so these two calls must stay
        // paired.
        ActivityUtil.addActivity(this)
        setContentView(R.layout.activity_web_view)
        val title = findViewById<TextView>(R.id.tv_web_title)
        webView = findViewById(R.id.web_view)
        // A plain WebViewClient keeps link navigation inside this view instead of handing links to
        // a browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, text: String?) {
                // The header shows the page's own title once the page reports it.
                title.text = text
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        ActivityUtil.remove(this)
        // The WebView is destroyed before super.onDestroy, while the activity is still finishing.
        webView.destroy()
        super.onDestroy()
    }
}
