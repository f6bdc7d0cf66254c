/*
 * Builds the swap-selection screen. SwapSelectionRoute observes the view model's subscription
 * LiveData, remembers a snackbar host and a coroutine scope, and wraps the content in the themed
 * scaffold. SwapSelectionRouteContent shows DiySelectionScreen in "SWAP" mode only after a
 * successful load that has at least one plan; otherwise the scaffold body stays empty. Messages
 * from the screen reach the scaffold's snackbar through SnackbarMessageHandler, which uses the
 * shared scope and host state.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold

/**
 * Swap selection body: the delivered products of the first subscription plan to pick from, once
 * the subscription has loaded; messages go to the screen's snackbar.
 */
@Composable
private fun SwapSelectionRouteContent(
    subsData: State<UiState<SubscriptionResponse>?>?,
    viewModel: SubscriptionViewModel,
    onNavigate: (SubscriptionDirection, Any) -> Unit,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState
) {
    (subsData?.value as? UiState.Success<SubscriptionResponse>)?.data?.subscriptionPlans?.getOrNull(0)?.let { plan ->
        DiySelectionScreen(
            showSnackBar = SnackbarMessageHandler(scope, snackbarHostState),
            viewModel = viewModel,
            data = plan,
            type = "SWAP",
            onNavigate = onNavigate
        )
    }
}

/**
 * Forwards only back clicks to the caller; chat and title clicks are ignored.
 */
@Composable
fun SwapSelectionRoute(

    viewModel: SubscriptionViewModel,
    onNavigate: (SubscriptionDirection, Any) -> Unit,
    onBack: () -> Unit
) {
    // The subscription LiveData may be null, so subsData can be null and the content then renders
    // nothing.
    val subsData = viewModel.subscription?.observeAsState()
    // Remembered so the same host state survives recomposition and the scaffold and handler share
    // it.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is cancelled when the route leaves composition, and any pending snackbars are
    // cancelled with it.
    val scope = rememberCoroutineScope()
    ZenithTheme {
        // A null pincode falls back to an empty string, so the scaffold always receives a city
        // label.
        val pincode = ZenState.pincode.value ?: ""
        ZenithScaffold(
            listener = object : ScaffoldListener {
                override fun onBackClick() = onBack()
                override fun onChatClick() = Unit
                override fun onTitleClick() = Unit
            },
            snackbarHostState = snackbarHostState,
            currentCityName = pincode.toString()
        ) { _ ->
            SwapSelectionRouteContent(subsData, viewModel, onNavigate, scope, snackbarHostState)
        }
    }
}
