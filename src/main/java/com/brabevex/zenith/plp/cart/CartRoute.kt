/*
 * Connects the cart screen to CatalogueViewModel. It loads the cart when the route first appears
 * and again whenever the selected plan id changes. It also logs one page-load event and hands
 * CartScreen a listener whose increment, decrement and delete handlers each run a view-model
 * mutation and then re-fetch the cart. City, pincode and plan are read from ZenState when each
 * call is made, not captured once. Any of the three observed states being Loading marks the button
 * as loading, and proceeding routes to the address or checkout screen depending on saved
 * addresses.
 */
package com.brabevex.zenith.plp.cart

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const

/**
 * category is used only in analytics events and becomes an empty string when null; listener
 * supplies the PLP, address and checkout navigation.
 */
@Composable
fun CartRoute(
    modifier: Modifier = Modifier,
    viewModel: CatalogueViewModel,
    category: String?,
    onNavigate: (CatalogueDirection, Any?) -> Unit,
    onBackClick: () -> Unit,
    listener: CartNavListener
) {
    // A local function re-reads ZenState on every call, so callbacks that run later pick up
    // current values. Null city or pincode falls back to the Const defaults, and both are turned
    // into strings because getCart takes strings while addToCart and removeCartItem take ints.
    fun cityIdPincodeFromState(): Pair<String, String> =
        (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT).toString() to
            (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString()

    // Returns -1 when there is no user, no unlmtd data or no last selected plan, so getCart then
    // receives the plan id "-1".
    fun planIdFromState(): Int =
        ZenState.zenithUser?.value?.unlmtd?.lastSelectedPlanId ?: -1

    // Observe the response states
    val cartState by viewModel.getCartResponse.observeAsState()
    val addToCartState by viewModel.addToCartResponse.observeAsState()
    val deleteCartState by viewModel.deleteCartResponse.observeAsState()

    // Keyed on lastSelectedPlanId, so this runs on first composition and again each time that id
    // changes. Its callbacks are empty, so this fetch shows no toast.
    LaunchedEffect(ZenState.zenithUser?.value?.unlmtd?.lastSelectedPlanId) {
        // Destructures the city and pincode strings from the shared helper so this call uses the
        // same defaults as the later re-fetches.
        val (cityId, pincode) = cityIdPincodeFromState()
        val planId = planIdFromState()
        viewModel.getCart(
            cityId = cityId,
            pincode = pincode,
            cityPlanId = planId.toString(),
            excludeVas = true,
            catalogueDataSource = ZenithNetLink.catalogueDataSource,
            onSuccess = { },
            onError = { }
        )
    }

    // remember keeps the flag across recompositions, so the page-load event fires once while the
    // route stays composed, not after every cart refresh triggered by item changes.
    var isFirstCartLoad by remember { mutableStateOf(true) }
    // Re-runs whenever cartState changes. Loading and Error values pass through without effect;
    // only the first Success sends the item count, the allowed maximum and the plan tenure.
    LaunchedEffect(cartState) {
        if (isFirstCartLoad && cartState is UiState.Success) {
            isFirstCartLoad = false
            EventHelper.cartPageLoaded(
                (cartState as? UiState.Success)?.data?.totalCartItems,
                (cartState as? UiState.Success)?.data?.maximumAllowedItems,
                (cartState as? UiState.Success)?.data?.cityPlan?.tenureInMonths
            )
        }
    }

    // Get context for showing Toast
    val context = LocalContext.current

    // Determine if there's any loading state
    val isLoading = addToCartState is UiState.Loading ||
            deleteCartState is UiState.Loading ||
            cartState is UiState.Loading

    // Loading from an add, a delete or a cart fetch all feed the same isButtonLoading flag.
    CartScreen(
        modifier = modifier.fillMaxSize(),
        data = cartState,
        itemModifierListener = object : ProductModifierListener {
            // Uses two chained calls: addToCart, then a cart re-fetch inside its onSuccess. The
            // success toast and addedToCart event fire only after the re-fetch succeeds. An add
            // error shows the message the view model passes back, and a failed re-fetch shows
            // "Failed to add product to cart". A missing product id or plutus id is sent as -1.
            override fun onIncrement(item: CartItemDto) {
                val planId = planIdFromState()
                viewModel.addToCart(
                    dataSource = ZenithNetLink.catalogueDataSource,
                    plan = planId,
                    productId = item.product?.productId ?: -1,
                    plutusProductId = item.product?.plutusProductId ?: -1,
                    cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT,
                    pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
                    onError = {
                        Toast.makeText(
                            context,
                            it,
                            Toast.LENGTH_LONG
                        ).show()
                    },
                    onSuccess = {
                        val (cityId, pincode) = cityIdPincodeFromState()
                        viewModel.getCart(
                            cityId = cityId,
                            pincode = pincode,
                            cityPlanId = planIdFromState().toString(),
                            excludeVas = true,
                            catalogueDataSource = ZenithNetLink.catalogueDataSource,
                            onSuccess = { response ->
                                Toast.makeText(
                                    context,
                                    "Product added to cart successfully!",
                                    Toast.LENGTH_LONG
                                ).show()
                                EventHelper.addedToCart(
                                    "UNLMTD Cart Page",
                                    item.product?.productId,
                                    category ?: "",
                                    response?.cityPlan?.tenureInMonths
                                )
                            },
                            onError = {
                                Toast.makeText(
                                    context,
                                    "Failed to add product to cart",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        )
                    }
                )
            }

            // Follows the same pattern as onIncrement but calls removeCartItem without a quantity
            // argument. After a successful re-fetch it shows a toast and logs
            // productRemovedFromCart with the product id and category.
            override fun onDecrement(item: CartItemDto) {
                viewModel.removeCartItem(
                    dataSource = ZenithNetLink.catalogueDataSource,
                    cartItemId = item.id ?: -1,
                    cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT,
                    pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
                    plutusProductId = item.product?.plutusProductId ?: -1,
                    plan = planIdFromState(),
                    onSuccess = {
                        val (cityId, pincode) = cityIdPincodeFromState()
                        viewModel.getCart(
                            cityId = cityId,
                            pincode = pincode,
                            cityPlanId = planIdFromState().toString(),
                            excludeVas = true,
                            catalogueDataSource = ZenithNetLink.catalogueDataSource,
                            onSuccess = { response ->
                                Toast.makeText(
                                    context,
                                    "Product removed from cart successfully!",
                                    Toast.LENGTH_LONG
                                ).show()
                                EventHelper.productRemovedFromCart(
                                    screenName = "UNLMTD Cart Page",
                                    productId = item.product?.productId,
                                    productCategory = category ?: ""
                                )
                            },
                            onError = {
                                Toast.makeText(
                                    context,
                                    "Unable to remove product from cart",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        )
                    },
                    onError = {
                        Toast.makeText(
                            context,
                            it,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                )
            }

            // Unlike onDecrement, this passes the item's quantity to removeCartItem, and a null
            // quantity is sent as -1. The plan is read straight from ZenState, which gives the
            // same value as planIdFromState. A successful re-fetch only shows a toast and logs no
            // analytics event.
            override fun onDelete(item: CartItemDto) {
                // Read once here so that the removal request uses the quantity the item had when
                // delete was tapped.
                val quantity = item.quantity ?: -1
                viewModel.removeCartItem(
                    dataSource = ZenithNetLink.catalogueDataSource,
                    quantity = quantity,
                    cartItemId = item.id ?: -1,
                    cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT,
                    pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
                    plutusProductId = item.product?.plutusProductId ?: -1,
                    plan = ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1,
                    onSuccess = {
                        val (cityId, pincode) = cityIdPincodeFromState()
                        viewModel.getCart(
                            cityId = cityId,
                            pincode = pincode,
                            cityPlanId = planIdFromState().toString(),
                            excludeVas = true,
                            catalogueDataSource = ZenithNetLink.catalogueDataSource,
                            onSuccess = {
                                Toast.makeText(
                                    context,
                                    "Removed from cart",
                                    Toast.LENGTH_LONG
                                ).show()
                            },
                            onError = {
                                Toast.makeText(
                                    context,
                                    "Failed to remove from cart",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        )
                    },
                    onError = {
                        Toast.makeText(
                            context,
                            it,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                )
            }
        },
        onNavigateToPlp = { listener.onNavigateToPlp() },
        onProceed = {
            EventHelper.buyPlanClicked(
                (cartState as? UiState.Success)?.data?.totalCartItems,
                (cartState as? UiState.Success)?.data?.maximumAllowedItems,
                (cartState as? UiState.Success)?.data?.cityPlan?.tenureInMonths
            )
            viewModel.getAddresses(dataSource = ZenithNetLink.catalogueDataSource) {
                // Only a non-null, empty deliveryAddresses list leads to the address screen. For
                // example, an empty list gives true and navigates to address, while a null
                // response or null list gives null, which is not equal to true, so the flow goes
                // to checkout.
                if (it?.deliveryAddresses?.isEmpty() == true) {
                    listener.onNavigateToAddress()
                } else {
                    // Reached when at least one address exists or when the address data is
                    // missing.
                    listener.onNavigateToCheckout()
                }
            }
        },
        onNavigate = onNavigate,
        isButtonLoading = isLoading,

        onBackClick = onBackClick
    )
}
