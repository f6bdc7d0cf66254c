/*
 * Shows the delivered products of a subscription plan as a checklist so the user can pick items to
 * swap or return, then starts the pickup flow. The selection is held in a Compose state list that
 * the product rows, the counter and the button all read. On confirm, the chosen products go to the
 * view model as a bulk pickup, the handed-on callback fetches the cart, and the host app's
 * listener is asked for an address. Once an address comes back, the screen navigates to the
 * catalogue for a swap or to the DIY cart for a return. The view model's LiveData drives a
 * full-screen loader over the content.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.android.zenith.network.subscription.SubscriptionDiyProduct
import com.brabevex.android.zenith.network.subscription.SubscriptionDiyProductsBody
import com.brabevex.android.zenith.network.subscription.SubscriptionPlanDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.subscription.main.components.DiyProduct
import com.brabevex.zenith.subscription.main.components.DiySelectionButton
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.buttonColor
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.white
import com.brabevex.zenith.ui.component.FullscreenLoader
import com.brabevex.zenith.util.AddressInitiationScreen
import com.brabevex.zenith.util.Const

/**
 * The caller must supply `type` as "SWAP" or "RETURN", in any case. Other values give an empty
 * title and no navigation.
 */
@Composable
fun DiySelectionScreen(
    modifier: Modifier = Modifier,
    showSnackBar: (String) -> Unit,
    viewModel: SubscriptionViewModel,
    data: SubscriptionPlanDto,
    preSelectedProduct: ProductItemDto? = null,
    type: String,
    onNavigate: (SubscriptionDirection, Any) -> Unit
) {
    // Products of the first delivered subscription item
    val products = data.subscriptionProducts?.find {
        // The match ignores case, and a null status never matches. If no item is delivered, the
        // list is empty; null products inside the found item are dropped.
        it?.logisticStatus?.lowercase() == "delivered"
    }?.products?.filterNotNull() ?: listOf()

    // Both states are null until the LiveData emits, which counts as not loading.
    val bulkPickupProductsStateData = viewModel.bulkPickupProductsData.observeAsState()
    val cartStateData = viewModel.cartData.observeAsState()

    // `remember` has no key, so `preSelectedProduct` seeds the list only on first composition. A
    // later change to that argument is ignored.
    val selectedProducts = remember {
        mutableStateListOf<ProductItemDto>().apply {
            preSelectedProduct?.let { add(it) }
        }
    }
    // Both effects below write this flag, and each runs only when its own value changes. So
    // whichever state changed last decides. For example, if the cart turns Loading after the bulk
    // call succeeds, the loader shows again.
    var isScreenLoading by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Keyed on `Unit`, so the event fires once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        EventHelper.pickupPageLoaded(type.lowercase())
    }

    LaunchedEffect(bulkPickupProductsStateData.value) {
        isScreenLoading = bulkPickupProductsStateData.value is UiState.Loading
    }

    LaunchedEffect(cartStateData.value) {
        isScreenLoading = cartStateData.value is UiState.Loading
    }

    ZenithTheme {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(unlmtdPurple11),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // `weight(1f)` lets the list take the height the button leaves free, which keeps
                // the button pinned at the bottom.
                LazyColumn(
                    modifier = Modifier.weight(1f)
                ) {
                    item {
                        // The type is compared case-insensitively, so "swap" and "Swap" both give
                        // the swap title.
                        Text(
                            text = if (type.uppercase() == "SWAP") {
                                "Swap Products"
                            } else if (type.uppercase() == "RETURN") {
                                "Return Products"
                            } else {
                                ""
                            },
                            modifier = Modifier.padding(start = 18.dp, top = 10.dp, bottom = 20.dp),
                            style = ZenithTextStyle.H11.montserrat.bold.setColor(buttonColor)
                        )
                        Text(
                            text = "Select the product".uppercase(),
                            modifier = Modifier.padding(start = 18.dp, bottom = 18.dp),
                            style = ZenithTextStyle.Small.montserrat.medium.setColor(white)
                        )
                    }
                    // Inside this block `data` is the product row, not the plan passed to the
                    // screen.
                    items(items = products) { data ->
                        DiyProduct(
                            data = data,
                            isChecked = selectedProducts.contains(data),
                            onCheckedChange = { isChecked, data ->
                                if (isChecked) {
                                    // The guards keep the list free of duplicates. Membership uses
                                    // `ProductItemDto` equality, so the checkbox state and removal
                                    // depend on how that type compares.
                                    if (!selectedProducts.contains(data)) {
                                        selectedProducts.add(data)
                                    }
                                } else {
                                    if (selectedProducts.contains(data)) {
                                        selectedProducts.remove(data)
                                    }
                                }
                            })
                    }
                }
                // The button is enabled only with at least one selection. The counter is delivered
                // minus selected over the plan cap: with 5 delivered, 2 selected and a cap of 6 it
                // reads "3/6". A missing cap shows 0.
                DiySelectionButton(
                    isEnabled = selectedProducts.isNotEmpty(),
                    showSelectedProductsCount = selectedProducts.isNotEmpty(),
                    selectedProductsText = "${products.size - selectedProducts.size}/${data.plan?.totalCap ?: 0}",
                    onClick = {
                        if (type.uppercase() == "SWAP"
                            && selectedProducts.size > (data.swapDetails?.allowedSwapProductCount ?: 0)) {
                            // A missing allowed count is treated as 0, so any swap selection hits
                            // this branch. Returning here stops before any network call.
                            showSnackBar("Uh-oh! You've exceeded the number of swaps (${data.swapDetails?.allowedSwapProductCount} Product swap) you opted for.")
                            return@DiySelectionButton
                        }
                        viewModel.addBulkPickupProducts(
                            subscriptionDataSource = ZenithNetLink.subscriptionDataSource,
                            body = SubscriptionDiyProductsBody(
                                subscriptionPlanId = data.subscriptionPlanId,
                                subscriptionProducts = selectedProducts.map {
                                    // Only id and type of each selected product are sent.
                                    SubscriptionDiyProduct(it.id, it.type)
                                }
                            )
                        ) {
                            // This block is handed to `addBulkPickupProducts` and fetches the cart
                            // for the same plan. An unset city becomes an empty string and an
                            // unset pincode becomes the default pin code. Value-added services are
                            // excluded.
                            viewModel.getCart(
                                subscriptionDataSource = ZenithNetLink.subscriptionDataSource,
                                cityId = ZenState.cityId.value?.toString() ?: "",
                                pincode = (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
                                subscriptionPlanId = data.subscriptionPlanId,
                                excludeVas = true,
                                onSuccess = {
                                    Unlmtd.unlmtdEventListener?.onAddressAdditionRequest(AddressInitiationScreen.DIY.value) { addressId, flatNo, cityId, pinCode ->
                                        if (addressId != null && data.subscriptionPlanId != null) {
                                            // Missing city or pincode from the address callback
                                            // fall back to the defaults before the shared city
                                            // state is updated.
                                            Unlmtd.updateCity(cityId ?: Const.DEFAULT_CITY_ID_INT, pinCode ?: Const.DEFAULT_PIN_CODE_INT)
                                            // Any type other than SWAP or RETURN updates the city
                                            // but neither navigates nor shows a message.
                                            when (type.uppercase()) {
                                                "SWAP" -> {
                                                    // A swap continues to the catalogue with the
                                                    // address, the allowed swap count and the plan
                                                    // label.
                                                    onNavigate(
                                                        SubscriptionDirection.CATALOGUE,
                                                        SubscriptionDiyData(
                                                            addressId = addressId,
                                                            allowedSwapProductCount = data.swapDetails?.allowedSwapProductCount,
                                                            subscriptionPlanId = data.subscriptionPlanId ?: 0,
                                                            subscriptionPlanLabel = data.plan?.label ?: ""
                                                        )
                                                    )
                                                }
                                                "RETURN" -> {
                                                    // A return goes straight to the DIY cart with the
                                                    // same payload, since no replacement products are
                                                    // chosen.
                                                    onNavigate(
                                                        SubscriptionDirection.DIY_CART,
                                                        SubscriptionDiyData(
                                                            addressId = addressId,
                                                            allowedSwapProductCount = data.swapDetails?.allowedSwapProductCount,
                                                            subscriptionPlanId = data.subscriptionPlanId ?: 0,
                                                            subscriptionPlanLabel = data.plan?.label ?: ""
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            // Reached when the listener returns no address id or
                                            // the plan has no id.
                                            showSnackBar("Unable to edit address")
                                        }
                                    }
                                }
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                )
            }
            // Drawn after the Column inside the Box, so the loader sits on top of the list and
            // button while either request loads.
            if (isScreenLoading) {
                FullscreenLoader()
            }
        }
    }
}
