/*
 * Subscribes to the view model's payment data when the effect first runs, turns Error states into
 * a long toast that clears the shared loading flag, then logs that the page opened.
 */
package com.brabevex.zenith.checkout.screen

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.ui.UiState

@Composable
fun PaymentObserverEffect(
    viewModel: CheckoutViewModel,
    subscriptionPlanId: Int?,
    context: Context,
    isScreenLoading: MutableState<Boolean>
) = LaunchedEffect(viewModel.paymentData) {
    // Payment errors are shown as a toast and stop the loading indicator
    viewModel.paymentData.observeForever { state ->
        if (state is UiState.Error) {
            Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
            isScreenLoading.value = false
        }
    }
    // Passes true only when a subscription plan id was given.
    EventHelper.vasPageOpened(subscriptionPlanId != null)
}
