/*
 * Builds the checkout screen: a scrollable list of service-pack cards above a bottom bar with the
 * delivery address and cart total, all inside a modal bottom sheet layout. Four LiveData streams
 * from the view model are read as Compose state. Effects load service packs and addresses first,
 * and the cart only after checkout succeeds. Each load feeds one shared loading flag that shows
 * the full-screen loader. The cards, the bar and the sheet content receive the same state holders
 * and sheet state.
 */
package com.brabevex.zenith.checkout.screen

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.checkout.CheckoutResponseDto
import com.brabevex.android.zenith.network.checkout.ServicePackDto
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.checkout.component.CheckoutBottomBar
import com.brabevex.zenith.checkout.component.VasCard
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.component.FullscreenLoader
import com.brabevex.zenith.ui.unlmtdBackground
import com.brabevex.zenith.ui.unlmtdVasFlexi
import com.brabevex.zenith.ui.unlmtdVasScreenBackgroundColor
import kotlinx.coroutines.launch

/**
 * renewalCityPlanId turns on renewal mode in the bottom bar only when it is neither null nor -1.
 * selectedAddressId is shared with the caller, and a value of -1 lets the separately fetched
 * delivery address be shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CheckoutScreenContent(viewModel: CheckoutViewModel, refreshToggle: MutableState<Boolean>, cityPlanId: Int, deliveryAddressId: Int?, subscriptionPlanId: Int?, context: Context, renewalCityPlanId: Int? = null, modifier: Modifier, selectedAddressId: MutableState<Int?>, onPaymentSuccess: (String) -> Unit) {
    val checkoutStateData = viewModel.checkoutData.observeAsState()
    val addressStateData = viewModel.addressData.observeAsState()
    val deliveryAddressData = viewModel.deliveryAddress.observeAsState()
    val cartStateData = viewModel.cartData.observeAsState()
    // Ids of the service packs now in the cart; rebuilt from every cart refresh.
    val selectedIds = remember { mutableStateListOf<Int>() }
    val isVasRemoved = remember { mutableStateOf(false) }
    // This is one flag shared by the checkout effect, the cart, address and delivery-address
    // effects, the payment observer and the payment action; here it is only read, to show the
    // loader.
    val isScreenLoading = remember { mutableStateOf(false) }
    // These hold which sheet body to show and which pack it concerns; both are handed to the card
    // and bar callbacks and read by CheckoutBottomSheetContent.
    val selectedBottomSheet = remember { mutableStateOf<CheckoutBottomSheetType?>(null) }
    val currentServicePack = remember { mutableStateOf<ServicePackDto?>(null) }
    // skipHalfExpanded leaves only the hidden and expanded states, and confirmValueChange accepts
    // every change, so a swipe can always dismiss the sheet.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, confirmValueChange = { true }, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()
    // The handler is enabled only while the sheet is visible, so back first closes the sheet; once
    // the sheet is hidden, back reaches the enclosing handler.
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    }

    // Keyed on refreshToggle.value, so flipping the toggle (an address was added or changed)
    // loads the service packs and the addresses again.
    LaunchedEffect(refreshToggle.value) {
        fetchCheckoutVas(viewModel, cityPlanId)
        fetchCheckoutAddress(viewModel, deliveryAddressId)
    }
    // The cart is loaded once the service packs are known, so its service items can be matched to
    // the packs.
    LaunchedEffect(checkoutStateData.value) {
        // This runs on every checkout state, including loading and failure, before the Success
        // check decides whether to fetch the cart.
        syncLoadingState(checkoutStateData, isScreenLoading)
        if (checkoutStateData.value is UiState.Success) {
            fetchCheckoutCart(viewModel, cityPlanId, isVasRemoved, selectedIds, checkoutStateData)
        }
    }
    // These effects each receive one observed state plus the shared loading flag.
    CartLoadingStateEffect(cartStateData, isScreenLoading)
    AddressLoadingStateEffect(addressStateData, isScreenLoading)
    DeliveryAddressLoadingStateEffect(deliveryAddressData, isScreenLoading)
    PaymentObserverEffect(viewModel, subscriptionPlanId, context, isScreenLoading)

    // The sheet background is gray8 at 2% alpha, and the scrim dims the screen with gray8 at 50%
    // alpha.
    ModalBottomSheetLayout(
        sheetContent = {
            CheckoutBottomSheetContent(
                checkoutStateData, cartStateData, selectedBottomSheet, currentServicePack, scope,
                sheetState, viewModel, cityPlanId, renewalCityPlanId, isVasRemoved, selectedIds
            )
        },
        sheetState = sheetState,
        sheetBackgroundColor = gray8.copy(alpha = 0.02f),
        scrimColor = gray8.copy(alpha = 0.5f)
    ) {
        Box(
            modifier = modifier.background(unlmtdVasScreenBackgroundColor)
        ) {
            Column {
                // Any state other than Success yields null data, so nothing but the loader shows
                // until checkout loads.
                val data = (checkoutStateData.value as? UiState.Success<CheckoutResponseDto>)?.data
                // weight(1f) gives the list all the height left after the bottom bar, so the bar
                // stays at the bottom while only the list scrolls.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp)
                ) {
                    // A null pack still renders a card with null texts; contains(null) is false,
                    // so it always shows as unselected.
                    data?.servicePacks?.forEach { pack ->
                        val isSelected = selectedIds.contains(pack?.id)
                        val iconUrl = pack?.serviceEntities?.firstOrNull()?.displayFeatures?.iconUrl
                        VasCard(
                            mainText = pack?.label,
                            subText = pack?.displaySalePrice,
                            subTextStriked = pack?.displayGrossPrice,
                            descriptionText = pack?.serviceEntities?.firstOrNull()?.displayFeatures?.description,
                            backgroundColor = if (isSelected) unlmtdBackground else unlmtdVasFlexi,
                            backgroundImageUrl = if (isSelected) iconUrl?.added else iconUrl?.removed,
                            primaryCtaText = "Add to plan",
                            primaryCtaAlternateText = "Remove",
                            isPrimaryCtaSelected = isSelected,
                            onPrimaryCtaClick = AddVasAction(pack, viewModel, cityPlanId, isVasRemoved, selectedIds, data),
                            onPrimaryAlternateCtaClick = OpenVasRemoveSheet(
                                scope, pack, subscriptionPlanId, sheetState, selectedBottomSheet, currentServicePack
                            ),
                            secondaryCtaText = "Learn more",
                            onSecondaryCtaClick = OpenVasLearnMoreSheet(
                                scope, pack, subscriptionPlanId, sheetState, selectedBottomSheet, currentServicePack
                            )
                        )
                        // The 12dp gap follows every card, including the last one.
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
                // With selectedAddressId -1 and no list entry of id -1, the delivery address is
                // shown. With selectedAddressId 7 and no entry 7, the choice falls through to the
                // default address.
                val addresses = (addressStateData.value as? UiState.Success<AddressDataDto>)?.data
                // An address picked by the user wins over the given delivery address (as in
                // CheckoutPaymentAction), then the default address, then the first delivery address.
                val address = addresses?.deliveryAddresses?.find { it?.id == selectedAddressId.value }?.address
                    ?: (deliveryAddressData.value as? UiState.Success)?.data?.deliveryAddress?.takeIf { selectedAddressId.value == -1 }?.address
                    ?: addresses?.defaultAddress?.address
                    ?: addresses?.deliveryAddresses?.firstOrNull()?.address
                // totalPrice stays null until the cart reaches Success. The delivery text and
                // headings are fixed strings, not taken from the data.
                CheckoutBottomBar(
                    deliveryEtaText = "DELIVERY IN 3-5 DAYS",
                    deliveryAddressHeadingText = "Delivering to",
                    deliveryAddress = address,
                    priceHeadingText = "Price (inclusive of taxes)",
                    totalPrice = (cartStateData.value as? UiState.Success<CartResponse>)?.data
                        ?.paymentParticulars?.totalAmountDue?.displayValue,
                    paymentButtonText = "Make Payment",
                    onInfoIconClick = OpenPriceBreakdownSheet(scope, sheetState, selectedBottomSheet),
                    onAddressEditClick = AddAddressRequest(context, refreshToggle, selectedAddressId),
                    onPaymentClick = CheckoutPaymentAction(
                        addresses, deliveryAddressId, deliveryAddressData, isScreenLoading, selectedAddressId,
                        cartStateData, viewModel, cityPlanId, subscriptionPlanId, onPaymentSuccess
                    ),
                    isRenewals = renewalCityPlanId != null && renewalCityPlanId != -1
                )
            }
            // Drawn after the Column, so the loader overlays the whole checkout content.
            if (isScreenLoading.value) {
                // The loader shows whenever any writer leaves the shared flag true.
                FullscreenLoader()
            }
        }
    }
}
