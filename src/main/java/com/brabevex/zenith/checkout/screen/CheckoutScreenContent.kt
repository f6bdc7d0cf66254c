package com.brabevex.zenith.checkout.screen

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.zenith.network.checkout.ServicePackDto
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CheckoutScreenContent(viewModel: CheckoutViewModel, refreshToggle: MutableState<Boolean>, cityPlanId: Int, deliveryAddressId: Int?, subscriptionPlanId: Int?, context: Context, renewalCityPlanId: Int? = null, modifier: Modifier, selectedAddressId: MutableState<Int?>, onPaymentSuccess: (String) -> Unit) {
    val checkoutData = viewModel.checkoutData.observeAsState()
    val addressData = viewModel.addressData.observeAsState()
    val deliveryAddress = viewModel.deliveryAddress.observeAsState()
    val cartData = viewModel.cartData.observeAsState()
    var showDialog by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    var isExpanded by remember { mutableStateOf(false) }
    var isInstallationSelected by remember { mutableStateOf(false) }
    var selectedServicePack by remember { mutableStateOf<ServicePackDto?>(null) }
    val cartItems = remember { mutableStateListOf<CartItem>() }
    var bottomSheetType by remember { mutableStateOf<CheckoutBottomSheetType?>(null) }
    // skipHalfExpanded makes the sheet go straight from hidden to fully expanded.
    // confirmValueChange always returns true, so swipe dismissal is never blocked.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, confirmValueChange = { true }, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()
    // Back is only intercepted while the sheet is visible, and then it closes the sheet. When the
    // sheet is hidden, back falls through to the normal handler.
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    }

    // Keyed on refreshToggle.value, so flipping the toggle either way reruns this effect and the
    // two below it.
    LaunchedEffect(refreshToggle.value) {
        viewModel.getTotalCost(cityPlanId)
    }

    LaunchedEffect(refreshToggle.value) {
        viewModel.getCheckoutPricing(cityPlanId)
        // This reads checkoutData as it stands once getCheckoutPricing returns. Only a Success
        // result fills cartItems.
        if (checkoutData.value is Resource.Success) {
            val data = (checkoutData.value as Resource.Success).data
            // The installation section shows only if at least one item needs a service pack. It
            // stays hidden when data or items is null.
            isInstallationSelected = data?.items?.any { it.needsServicePack } ?: false
            data?.items?.forEach { item ->
                if (item.needsServicePack) {
                    // Items without a cartItemId are skipped even if they need a service pack.
                    item.cartItemId?.let { id ->
                        cartItems.add(CartItem(id, item))
                    }
                }
            }
        }

        // Every collected item requests its service packs. The callback returns a copy with
        // isServicePackLoading cleared.
        cartItems.forEach {
            viewModel.getProductServicePacks(it) { it.copy(isServicePackLoading = false)
            }
        }
    }

    LaunchedEffect(refreshToggle.value) {
        viewModel.getDeliveryAddressFlow(deliveryAddressId)
    }
    // A Success from any of these four sources hides the error dialog. Other states leave the
    // dialog as it is.
    LaunchedEffect(checkoutData.value) {
        when (checkoutData.value) {
            is Resource.Success -> {
                showDialog = false
            }
            else -> {}
        }
    }
    LaunchedEffect(cartData.value) {
        when (cartData.value) {
            is Resource.Success -> {
                showDialog = false
            }
            else -> {}
        }
    }
    LaunchedEffect(addressData.value) {
        when (addressData.value) {
            is Resource.Success -> {
                showDialog = false
            }
            else -> {}
        }
    }
    LaunchedEffect(deliveryAddress.value) {
        when (deliveryAddress.value) {
            is Resource.Success -> {
                showDialog = false
            }
            else -> {}
        }
    }

    // Keyed on Unit, so this runs once when the screen enters composition and does not rerun on
    // refresh. Only onError shows the dialog.
    LaunchedEffect(Unit) {
        viewModel.paymentDetailsRequest(subscriptionPlanId, context, onError = {
            showDialog = true
        })
    }

    ModalBottomSheetLayout(
        sheetContent = {
            when (bottomSheetType) {
                CheckoutBottomSheetType.PACK_TERMS_CONDITION -> TCSheetLayout(selectedServicePack)
                // MORE_SERVICE_PACKS reuses the benefits layout.
                CheckoutBottomSheetType.MORE_SERVICE_PACKS -> BenefitsSheetLayout(selectedServicePack)
                CheckoutBottomSheetType.BENEFITS -> BenefitsSheetLayout(selectedServicePack)
                else -> ServicePackLayout(checkoutData, cartData, viewModel, cityPlanId, renewalCityPlanId, isInstallationSelected, cartItems) {
                    scope.launch {
                        sheetState.hide()
                    }
                }
            }
        },
        sheetState = sheetState,
        sheetBackgroundColor = gray8.copy(alpha = 0.02f),
        scrimColor = gray8.copy(alpha = 0.5f)
    ) {
        Box(
            modifier = modifier
        ) {
            Column {
                CheckoutTopBar(
                    showDialog = showDialog,
                    checkoutData = checkoutData,
                    cityPlanId = cityPlanId,
                    viewModel = viewModel,
                    deliveryAddressId = deliveryAddressId,
                    isInstallationSelected = isInstallationSelected,
                    context = context,
                    cartData = cartData.value,
                    cartItems = cartItems
                ) { servicePack, sheetType ->
                    selectedServicePack = servicePack
                    // The pack and sheet type are set before show(), so the sheet opens with
                    // matching content.
                    bottomSheetType = sheetType
                    scope.launch {
                        sheetState.show()
                    }
                }
                // Both springs have no bounce. Expanding uses low stiffness, so it is slower than
                // collapsing.
                AnimatedVisibility(
                    visible = isInstallationSelected,
                    enter = expandVertically(
                        expandFrom = Alignment.Top,
                        animationSpec = spring(
                            stiffness = Spring.StiffnessLow,
                            dampingRatio = Spring.DampingRatioNoBouncy
                        )
                    ),
                    exit = shrinkVertically(
                        shrinkTowards = Alignment.Top,
                        animationSpec = spring(
                            stiffness = Spring.StiffnessMedium,
                            dampingRatio = Spring.DampingRatioNoBouncy
                        )
                    )
                ) {
                    InstallationCardSection(
                        cartData, addressData, viewModel, isInstallationSelected,
                        deliveryAddressId, deliveryAddress, cartItems,
                        sheetState, viewModel, cityPlanId, cartData.value?.data?.externalId ?: ""
                    )
                }
                // weight with fill = false lets the list take the leftover height without forcing
                // it. This keeps the dividers, PriceList and BottomBar on screen.
                Box(
                    modifier = Modifier.weight(1f, fill = false)
                ) {
                    CheckoutScreenProductList(
                        viewModel,
                        checkoutData,
                        cityPlanId,
                        deliveryAddressId,
                        cartData,
                        context,
                        isInstallationSelected,
                        cartItems,
                        sheetState,
                        selectedAddressId,
                        refreshToggle
                    )
                }
                CustomDivider()
                PriceList(viewModel, checkoutData, cartData.value, cityPlanId, renewalCityPlanId, selectedAddressId.value)
                CustomDivider()
                BottomBar(
                    checkoutData.value,
                    subscriptionPlanId,
                    onPaymentSuccess
                )
            }
        }
    }
}
