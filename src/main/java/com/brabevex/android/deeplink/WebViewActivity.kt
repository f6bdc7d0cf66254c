/*
 * Shows a web link that arrives through a deep link intent in one of three ways. onCreate reads
 * the "link" extra and adds an http scheme when the link has none. It then checks the intent data
 * and the link itself. A "browser_url" route hands the address to another app. A link containing
 * "/viewform" opens in an in-app WebView that closes itself once the page reaches "/formResponse".
 * Any other link opens in a Custom Tab.
 */
package com.brabevex.android.deeplink

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.viewinterop.AndroidView

@AppDeepLink("web?link={url}", "web_url?link={url}", "browser_url?link={url}")
@WebDeepLink("web?link={url}", "web_url?link={url}", "browser_url?link={url}")
class WebViewActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView((com.brabevex.android.R.layout.activity_web_view))
        val url =
            if (intent.extras != null && intent.extras!!.containsKey("link")) {
                intent.extras!!.getString("link")
            } else {
                ""
            }
        // Links without a scheme are opened as http
        val webUrl =
            if (url != null && !(url.startsWith("http://") || url.startsWith("https://"))) {
                Uri.parse("http://$url").toString()
            } else {
                url
            }
        // A null data Uri prints as "null", so such intents fall through to the later branches.
        if (intent.data.toString().contains("browser_url")) {
            try {
                // If no app handles the Uri, the exception is printed and the activity stays open,
                // since this branch never calls finish.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (url != null && url.contains("/viewform")) {
            // This Compose content replaces the layout set by setContentView above.
            setContent {
                AndroidView(
                    factory = { context ->
                        WebView(context)
                            .apply {
                                settings.javaScriptEnabled = true
                                layoutParams =
                                    ViewGroup
                                        .LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                        )
                                webChromeClient =
                                    object : WebChromeClient() {
                                        override fun onReceivedTitle(
                                            view: WebView,
                                            title: String?,
                                        ) {
                                            super.onReceivedTitle(view, title)
                                            // Each new title is the point where the current
                                            // address is checked; a null url prints as "null" and
                                            // does not match.
                                            if (view.url.toString().contains("/formResponse")) {
                                                Toast
                                                    .makeText(
                                                        this@WebViewActivity,
                                                        "Account Deletion Request Received",
                                                        Toast.LENGTH_SHORT,
                                                    ).show()
                                                finish()
                                            }
                                        }
                                    }
                                loadUrl(url)
                            }
                    },
                    update = { webView ->
                        webView.loadUrl(url)
                    },
                )
            }
        } else {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(this, Uri.parse(webUrl))
            // The activity closes right after launching the tab, so it never shows a screen of its
            // own in this branch.
            finish()
        }
    }
}
