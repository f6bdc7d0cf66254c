/*
 * Mirrors the address request state into the shared loading flag: true while Loading, and false
 * for any other value, including null.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.zenith.ui.UiState

@Composable
fun AddressLoadingStateEffect(
    addressStateData: State<UiState<AddressDataDto>?>,
    isScreenLoading: MutableState<Boolean>
) = LaunchedEffect(addressStateData.value) {
    // Reruns on each state change because the state value is the effect key.
    isScreenLoading.value = addressStateData.value is UiState.Loading
}
