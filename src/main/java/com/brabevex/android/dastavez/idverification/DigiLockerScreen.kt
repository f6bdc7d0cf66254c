/*
 * Shows a full-screen WebView that opens the DigiLocker URL from the response and watches each
 * navigation for a redirect to the KYC endpoint, reporting the outcome through onBack or
 * onSuccess. The WebViewClient updates a Compose state flag at each page start. That flag decides
 * whether the system back button steps back through web history or falls through to outer
 * handlers. The webView variable is shared by the view factory, the update block and the back
 * handler.
 */
package com.brabevex.android.dastavez.idverification

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.network.model.DigilockerResponse

@Composable
fun DigiLockerScreen(
    response: DigilockerResponse?,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onSuccess: (referenceId: String?, transactionId: String?) -> Unit,
    type: ThemeType = ThemeType.GENERIC
) {
    // Holds a host followed by a path, with no scheme; isSuccessRedirect splits it at the first
    // slash.
    val successUrl = "kyc.example/api/v1/kyc/digilocker"
    val digilockerUrl = "api.digitallocker.gov.in"
    AgoraTheme(type) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            var backEnabled by remember { mutableStateOf(false) }
            // Not remembered, so it is null again after each recomposition; the update block
            // reassigns it so the back handler can still reach the view.
            var webView: WebView? = null
            AndroidView(
                factory = { context: Context ->
                    val newView = WebView(context)
                    newView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    newView.webViewClient = object : WebViewClient() {
                        override fun onPageStarted(
                            view: WebView,
                            url: String?,
                            favicon: Bitmap?
                        ) {
                            // Checked when each page starts, so back handling is enabled only
                            // while the WebView has history to return to.
                            backEnabled = view.canGoBack()
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest
                        ): Boolean {
                            // The full URL string is used, so a KYC-host URL that mentions the
                            // DigiLocker host anywhere, even in a query value, is not treated as
                            // the end of the flow.
                            val requestUrl = request.url.toString()
                            // A redirect back to the KYC endpoint ends the DigiLocker flow
                            if (isSuccessRedirect(request.url, successUrl) && !requestUrl
                                    .contains(digilockerUrl)
                            ) {
                                // An error query parameter on the redirect ends the flow through
                                // onBack instead of onSuccess.
                                if (request.url?.queryParameterNames?.contains("error") == true) {
                                    onBack()
                                } else {
                                    onSuccess(response?.referenceId, response?.transactionId)
                                }
                            }
                            // The callbacks do not cancel navigation; the default result lets the
                            // WebView go on loading the redirect.
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                    }
                    newView.settings.apply {
                        javaScriptEnabled = true
                    }
                    response?.url?.let { newView.loadUrl(it) }
                    webView = newView
                    newView
                },
                modifier = modifier,
                update = { webView = it },
            )
            // When disabled, back presses pass to the next handler in the dispatcher.
            BackHandler(backEnabled) {
                webView?.goBack()
            }
        }
    }
}

private fun isSuccessRedirect(uri: Uri?, successUrl: String): Boolean {
    if (uri == null) return false
    val host = successUrl.substringBefore('/')
    val path = successUrl.removePrefix(host)
    return uri.host.equals(host, ignoreCase = true) && (uri.path ?: "").startsWith(path)
}
