package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brabevex.android.zenith.network.checkout.CheckoutResponseDto
import com.brabevex.zenith.ui.UiState

/** Keeps the `isScreenLoading` mutable in sync with the
 *  `checkoutStateData` [UiState]: loading while the checkout
 *  state is [UiState.Loading]. */
internal fun syncLoadingState(
    checkoutStateData: State<UiState<CheckoutResponseDto>?>,
    isScreenLoading: MutableState<Boolean>,
) {
    // Any state other than Loading clears the flag, overwriting a value set elsewhere, such as by
    // CheckoutPaymentAction.
    isScreenLoading.value = checkoutStateData.value is UiState.Loading
}
