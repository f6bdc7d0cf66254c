/*
 * Shows the return-product selection screen for a subscription inside the app's themed scaffold.
 * It observes the view model's subscription LiveData as Compose state. It passes that state, the
 * view model, the product picked earlier and the navigation callback to the content composable,
 * which draws DiySelectionScreen in "RETURN" mode only after a successful load. Messages raised by
 * the screen go through a SnackbarMessageHandler that launches each snackbar in this composition's
 * coroutine scope. Of the scaffold's actions, only back does anything; chat and title clicks are
 * ignored.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState

import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold

@Composable
fun ReturnSelectionRoute(
    viewModel: SubscriptionViewModel,
    selectedReturnProduct: ProductItemDto? = null,
    onNavigate: (SubscriptionDirection, Any?) -> Unit,
    onBack: () -> Unit
) {
    // subscription is nullable, so subsData is null when the view model has no LiveData, and the
    // content then draws nothing.
    val subsData = viewModel.subscription?.observeAsState()
    // remember keeps one host state across recompositions, so snackbars are queued on the same
    // host.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is tied to the composition, so snackbar coroutines still running are cancelled
    // when the route leaves composition.
    val coroutineScope = rememberCoroutineScope()

    ZenithTheme {
        ZenithScaffold(
            listener = object : ScaffoldListener {
                override fun onBackClick() { onBack() }
                override fun onChatClick() {}
                override fun onTitleClick() {}
            },
            snackbarHostState = snackbarHostState,
            currentCityName = ZenState.pincode.value?.toString() ?: "",
            content = {
                ReturnSelectionContent(
                    subsData, viewModel, selectedReturnProduct, onNavigate,
                    SnackbarMessageHandler(coroutineScope, snackbarHostState)
                )
            }

        )
    }
}

/**
 * Return selection body: the delivered products of the first subscription plan, with the product
 * picked earlier already selected, once the subscription has loaded.
 */
@Composable
private fun ReturnSelectionContent(
    subsData: State<UiState<SubscriptionResponse>?>?,
    viewModel: SubscriptionViewModel,
    selectedReturnProduct: ProductItemDto?,
    onNavigate: (SubscriptionDirection, Any?) -> Unit,
    showSnackBar: (String) -> Unit
) {
    (subsData?.value as? UiState.Success<SubscriptionResponse>)?.data?.subscriptionPlans?.getOrNull(0)?.let { plan ->
        DiySelectionScreen(
            showSnackBar = showSnackBar,
            viewModel = viewModel,
            data = plan,
            preSelectedProduct = selectedReturnProduct,
            type = "RETURN",
            onNavigate = onNavigate
        )
    }
}
