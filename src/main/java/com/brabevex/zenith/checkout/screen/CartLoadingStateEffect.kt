/*
 * Mirrors the cart request state into the shared loading flag: true while Loading, and false for
 * any other value, including null.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ui.UiState

@Composable
fun CartLoadingStateEffect(
    cartStateData: State<UiState<CartResponse>?>,
    isScreenLoading: MutableState<Boolean>
) = LaunchedEffect(cartStateData.value) {
    // Reruns on each state change because the state value is the effect key.
    isScreenLoading.value = cartStateData.value is UiState.Loading
}
