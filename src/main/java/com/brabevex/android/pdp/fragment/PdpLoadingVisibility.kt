/*
 * Wraps the shared loading screen in an animated visibility block driven by two call states that
 * the caller owns and updates.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.pdp.CallState
import com.brabevex.android.ui.UiState

// Shown while the product is loading or an add-to-cart call is in flight
@Composable
internal fun LazyItemScope.PdpLoadingVisibility(
    productLoadingState: MutableState<CallState>,
    addState: State<CallState?>
) {
    // The screen shows while either state is LOADING and hides only once neither is; a null add
    // state counts as not loading.
    AnimatedVisibility(
        visible = productLoadingState.value == CallState.LOADING ||
                addState.value == CallState.LOADING,
        enter = expandVertically(),
        exit = fadeOut()
    ) {
        LoadingScreen(UiState.Loading)
    }
}
