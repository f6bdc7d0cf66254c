/*
 * Outermost composable of the subscription details chain: it applies AgoraTheme with
 * ThemeType.GENERIC, then renders the surface screen, which in turn renders the bottom-sheet
 * screen.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import java.text.SimpleDateFormat

@Composable
fun SubscriptionDetailsThemeScreen(
    appState: AgoraAppState?,
    fragment: SubscriptionDetailsFragment,
    composeView: ComposeView,
    inputDateFormat: SimpleDateFormat,
    outputDateFormat: SimpleDateFormat,
) {
    // The theme wraps the surface, so the surface and everything below it are composed inside this
    // theme.
    AgoraTheme(
        ThemeType.GENERIC
    ) {
        SubscriptionDetailsSurfaceScreen(
            appState, fragment, composeView, inputDateFormat, outputDateFormat
        )
    }
}
