/*
 * Public entry points for loading and error screens: each function applies AgoraTheme with the
 * given theme type, places an AgoraSurface carrying the caller's modifier inside it, and hands the
 * state and error data to a matching content composable. The overloads differ only in which state
 * they accept (UiState or CallState), whether a content slot is passed, and which content
 * composable they call.
 */
package com.brabevex.android.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.pdp.CallState
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

/**
 * Only this variant takes a background color; its default is gray2 at half alpha, and it is passed
 * on together with the UiState.
 */
@Composable
fun LoadingScreen(
    uiState: UiState<*>,
    modifier: Modifier = Modifier,
    backgroundColor: Color = gray2.copy(alpha = 0.5f),
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier) {
            LoadingScreenContent(uiState, backgroundColor)
        }
    }
}

@Composable
fun LoadingScreenWithError(
    uiState: UiState<*>,
    errorData: ErrorStateViewData,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    onCtaClick: ((ErrorStateViewData) -> Unit)? = null
) {
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier) {
            LoadingErrorContent(uiState, errorData, onCtaClick)
        }
    }
}

/**
 * Kotlin picks this overload over the plain UiState one when a content lambda is passed; the slot
 * goes to the content composable ahead of the error data.
 */
@Composable
fun LoadingScreenWithError(
    uiState: UiState<*>,
    errorData: ErrorStateViewData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    onCtaClick: ((ErrorStateViewData) -> Unit)? = null
) {
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier) {
            LoadingErrorContentWithSlot(uiState, content, errorData, onCtaClick)
        }
    }
}

/**
 * Takes a CallState instead of a UiState, so the overload is chosen by the type of the first
 * argument.
 */
@Composable
fun LoadingScreenWithError(
    callState: CallState,
    errorData: ErrorStateViewData,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    onCtaClick: ((ErrorStateViewData) -> Unit)? = null
) {
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier) {
           CallStateErrorContent(callState, errorData, onCtaClick)
        }
    }
}

@Composable
fun LoadingOverlayScreenWithError(
    callState: CallState,
    errorData: ErrorStateViewData,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    onCtaClick: ((ErrorStateViewData) -> Unit)? = null
) {
    // remember keeps one interaction source across recompositions instead of creating a new one
    // each time.
    val interactionSource = remember { MutableInteractionSource() }
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier) {
           // The content function's return value is itself invoked here, with no arguments.
           LoadingOverlayScreenWithErrorContent(callState, interactionSource, errorData, onCtaClick)()
        }
    }
}
