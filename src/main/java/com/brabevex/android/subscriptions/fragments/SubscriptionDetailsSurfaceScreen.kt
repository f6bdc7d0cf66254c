/*
 * Wraps the details sheet screen in AgoraSurface and passes every argument through unchanged. It
 * is the middle step of the chain, between the themed screen and the bottom-sheet screen.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.util.AgoraSurface
import java.text.SimpleDateFormat

@Composable
fun SubscriptionDetailsSurfaceScreen(
    appState: AgoraAppState?,
    fragment: SubscriptionDetailsFragment,
    composeView: ComposeView,
    inputDateFormat: SimpleDateFormat,
    outputDateFormat: SimpleDateFormat,
) {
    AgoraSurface(
        content = {
            SubscriptionDetailsSheetScreen(
                appState, fragment, composeView, inputDateFormat, outputDateFormat
            )
        }
    )
}
