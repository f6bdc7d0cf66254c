/*
 * Builds the subscription product detail screen inside the shared app scaffold. The back action is
 * wrapped in a ScaffoldBackListener, and the view model, address, coroutine scope and state
 * holders go unchanged into SubscriptionProductDetailContent. The caller and the content therefore
 * share the same selected-product, bottom-sheet and loading state.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.android.zenith.network.subscription.SubscriptionAddressResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.ui.component.ZenithScaffold

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SubscriptionProductDetailScaffold(
    onBack: () -> Unit,
    viewModel: SubscriptionViewModel,
    address: State<SubscriptionAddressResponse>,
    scope: CoroutineScope,
    selectedProductState: MutableState<ProductItemDto>,
    sheetState: ModalBottomSheetState,
    isScreenLoadingState: MutableState<Boolean>,
) {
    // The scaffold's back handling comes only from the caller's onBack, and showCart is false, so
    // this screen requests no cart entry point.
    ZenithScaffold(
        scaffoldListener = ScaffoldBackListener(
            onBack = onBack
        ),
        content = {
            SubscriptionProductDetailContent(
                viewModel = viewModel,
                address = address,
                scope = scope,
                selectedProductState = selectedProductState,
                sheetState = sheetState,
                isScreenLoadingState = isScreenLoadingState
            )
        },
        // Pincode shown in the scaffold; empty when none is set yet.
        pincode = ZenState.pincode.value?.toString().orEmpty(),
        showCart = false
    )
}
