/*
 * Maps a screen's load state to a full-size, centred view: a spinner while loading, an error view
 * with its call-to-action when failed, and nothing otherwise. LoadingErrorContent hands a plain
 * spinner to the slot variant. CallStateErrorContent does the same job for a CallState in place of
 * a UiState. LoadingScreenContent covers only loading, on a caller-chosen background.
 */
package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.components.error.ErrorStateView
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.pdp.CallState
import com.brabevex.android.ui.UiState

@Composable
internal fun LoadingScreenContent(uiState: UiState<*>, backgroundColor: Color) {
    // Every other state emits nothing here.
    if (uiState is UiState.Loading) {
        Box(
            modifier = Modifier.fillMaxSize().background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

@Composable
internal fun LoadingErrorContent(
    uiState: UiState<*>,
    errorData: ErrorStateViewData,
    onCtaClick: ((ErrorStateViewData) -> Unit)?
) {
    // The default slot is a bare spinner.
    LoadingErrorContentWithSlot(uiState, { CircularProgressIndicator() }, errorData, onCtaClick)
}

/**
 * The slot is shown while loading.
 */
@Composable
internal fun LoadingErrorContentWithSlot(
    uiState: UiState<*>,
    content: @Composable () -> Unit,
    errorData: ErrorStateViewData,
    onCtaClick: ((ErrorStateViewData) -> Unit)?
) {
    // Only Loading and Error draw; any other UiState emits nothing.
    when (uiState) {
        is UiState.Loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            content()
        }
        is UiState.Error -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // onCtaClick may be null and is passed to ErrorStateView as it is.
            ErrorStateView(data = errorData, onCtaClick = onCtaClick)
        }
        else -> {}
    }
}

@Composable
internal fun CallStateErrorContent(
    callState: CallState,
    errorData: ErrorStateViewData,
    onCtaClick: ((ErrorStateViewData) -> Unit)?
) {
    // Only LOADING and FAILED draw; any other CallState value emits nothing.
    when (callState) {
        CallState.LOADING -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        CallState.FAILED -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ErrorStateView(data = errorData, onCtaClick = onCtaClick)
        }
        else -> {}
    }
}
