/*
 * Shows a single url in a full-screen WebView hosted through Compose. Callers go through open,
 * which puts the url into the starting intent, and onCreate reads it back and loads it.
 */
package com.brabevex.zenith.routing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows one url in a WebView; links opened from it stay in the same view.
 */
class WebViewActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to an empty string instead of throwing.
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        setContent {
            // The factory runs when the view is first created, so loadUrl is not repeated on
            // recomposition.
            AndroidView(factory = { context ->
                WebView(context).apply {
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    loadUrl(url)
                }
            })
        }
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun open(url: String, context: Context) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
