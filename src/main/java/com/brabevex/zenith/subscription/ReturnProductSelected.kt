/*
 * Logs a return tap, writes the chosen product into the shared state, and then navigates to the
 * return route. The write happens before navigation.
 */
package com.brabevex.zenith.subscription

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.helper.EventHelper

/**
 * The caller owns selectedProduct. Writing it here changes state that anything reading that
 * MutableState will observe.
 */
internal class ReturnProductSelected(
    private val navController: NavHostController,
    private val selectedProduct: MutableState<ProductItemDto?>
) : (ProductItemDto?) -> Unit {
    /**
     * A null product is accepted and stored as null before navigation.
     */
    override fun invoke(product: ProductItemDto?) {
        EventHelper.mySubscriptionsReturnProductTapped()
        // Remember the chosen product for the return screen
        selectedProduct.value = product
        navController.navigate(SubscriptionNav.ROUTE_RETURN.value)
    }
}
