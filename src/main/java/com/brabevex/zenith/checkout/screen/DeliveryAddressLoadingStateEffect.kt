/*
 * Mirrors the delivery address request state into the shared loading flag: true while Loading, and
 * false for any other value, including null.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brabevex.android.zenith.network.subscription.SubscriptionAddressResponse
import com.brabevex.zenith.ui.UiState

@Composable
fun DeliveryAddressLoadingStateEffect(
    deliveryAddressData: State<UiState<SubscriptionAddressResponse>?>,
    isScreenLoading: MutableState<Boolean>
) = LaunchedEffect(deliveryAddressData.value) {
    // Reruns whenever the state value changes, since it keys the effect, so the flag follows each
    // transition.
    isScreenLoading.value = deliveryAddressData.value is UiState.Loading
}
