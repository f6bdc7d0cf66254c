/*
 * Stores the chosen product data in the view model and then opens the product route. The steps
 * match OrderDetailsOnSelect, and the data is set before navigating.
 */
package com.brabevex.zenith.subscription

import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.manage.SubscriptionProductDetailScreenData

internal class SwapProductDetailSelected(
    private val viewModel: SubscriptionViewModel,
    private val navController: NavHostController
) :
    (SubscriptionProductDetailScreenData) -> Unit {
    override fun invoke(data: SubscriptionProductDetailScreenData) {
        viewModel.setProductData(data)
        navController.navigate(SubscriptionNav.ROUTE_PRODUCT.value)
    }
}
