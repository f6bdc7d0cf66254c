/*
 * Builds the product detail screen inside a modal bottom sheet that confirms a product
 * cancellation. The detail content and the sheet share one remembered selected-product state: a
 * cancel tap writes the product and shows the sheet, and the confirm action reads it to send the
 * cancel request. The loading flag comes only from the view model's cancel-response state and is
 * drawn over the content. Back presses close the sheet only while it is visible.
 */
package com.brabevex.zenith.subscription.manage

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.brabevex.android.zenith.network.subscription.SubscriptionAddressResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.subscription.manage.components.ConfirmationBottomSheet
import com.brabevex.zenith.ui.component.FullscreenLoader
import com.brabevex.zenith.ui.component.ZenithScaffold
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionProductDetailRoute(
    viewModel: SubscriptionViewModel,
    onProductCancelSuccess: () -> Unit,
    onNavigate: (SubscriptionDirection, args: Any?) -> Unit,
    onBack: () -> Unit,
) {

    // The address LiveData can itself be null, so this state is nullable and the content then
    // treats the address as absent.
    val deliveryAddressState = viewModel.deliveryAddress?.observeAsState()
    val cancelProductsStateData = viewModel.productsCancelResponse.observeAsState()
    // Changes to HalfExpanded are rejected, so the sheet only moves between hidden and fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    val scope: CoroutineScope = rememberCoroutineScope()
    // Only the effect below writes this flag, so it mirrors the cancel response and nothing else.
    val isScreenLoading = remember {
        mutableStateOf(false)
    }
    // Written when a cancel is tapped and read by the sheet message and the confirm action. Hiding
    // the sheet does not clear it, so it holds the last choice until the next tap.
    val selectedProduct : MutableState<ProductItemDto?> = remember { mutableStateOf(null) }
    val context = LocalContext.current

    // The handler is enabled only while the sheet shows, so back closes the sheet first. Otherwise
    // the event passes to whatever handles back outside this route.
    BackHandler(sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    }

    // Keyed on the response value, so the effect reruns on each change. Every non-Loading value,
    // including null, success or error, turns the loader off.
    LaunchedEffect(cancelProductsStateData.value) {
        isScreenLoading.value = cancelProductsStateData.value is UiState.Loading
    }

    ZenithTheme {
        ModalBottomSheetLayout(
            sheetContent = {
                ProductCancelSheet(
                    scope = scope,
                    selectedProduct = selectedProduct,
                    viewModel = viewModel,
                    onProductCancelSuccess = onProductCancelSuccess,
                    context = context,
                    sheetState = sheetState
                )
            },
            sheetState = sheetState,
            sheetBackgroundColor = gray8.copy(0.02f),
            content = {
                ProductDetailContent(onBack = onBack, viewModel = viewModel, deliveryAddressState = deliveryAddressState, scope = scope, selectedProduct = selectedProduct, sheetState = sheetState, isScreenLoading = isScreenLoading)
            }
        )
    }
}

/**
 * Confirmation sheet for cancelling the product picked on the detail screen; confirming cancels
 * it, exiting only closes the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ProductCancelSheet(
    scope: CoroutineScope,
    selectedProduct: MutableState<ProductItemDto?>,
    viewModel: SubscriptionViewModel,
    onProductCancelSuccess: () -> Unit,
    context: Context,
    sheetState: ModalBottomSheetState,
) {
    // A new confirm action object is built on each recomposition and reads the selection only when
    // tapped. The message falls back to "this product" when there is no selection or its name is
    // null.
    ConfirmationBottomSheet(
        message = "Are you sure you want to cancel ${selectedProduct.value?.name ?: "this product"}?",
        onConfirmClicked = ProductCancelConfirm(scope, selectedProduct, viewModel, onProductCancelSuccess, context, sheetState),
        onExitClicked = { scope.launch { sheetState.hide() } }
    )
}

/**
 * Product detail body: the product set on the view model and the subscription's delivery address.
 * Cancelling a product records it and opens the confirmation sheet. The loader covers the screen
 * while a cancellation runs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ProductDetailContent(
    onBack: () -> Unit,
    viewModel: SubscriptionViewModel,
    deliveryAddressState: State<SubscriptionAddressResponse?>?,
    scope: CoroutineScope,
    selectedProduct: MutableState<ProductItemDto?>,
    sheetState: ModalBottomSheetState,
    isScreenLoading: MutableState<Boolean>,
) {
    // Until product detail data arrives, only the scaffold and possibly the loader are drawn.
    val productData = viewModel.productDetailData.observeAsState()
    val address = deliveryAddressState?.value?.deliveryAddress
    ZenithScaffold(
        listener = ScaffoldBackListener(onBack),
        currentCityName = ZenState.pincode.value?.toString().orEmpty()
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Every address field can be null independently. The full address is preferred, with
            // the plain address used when it is null.
            productData.value?.let { data ->
                SubscriptionProductDetailScreen(
                    data = data,
                    addressData = SubscriptionAddressData(
                        name = address?.name,
                        address = address?.fullAddress ?: address?.address,
                        pincode = address?.pincode,
                        phone = address?.contactNo
                    ),
                    onCancelProductTapped = { product ->
                        selectedProduct.value = product
                        scope.launch { sheetState.show() }
                    }
                )
            }
            // The loader is drawn after the detail screen in the same Box, so it stacks on top of
            // it.
            if (isScreenLoading.value) FullscreenLoader()
        }
    }
}
