/*
 * Handles product selection. It stores the chosen product data in the view model before navigating
 * to the product route, so the data is set before that destination opens.
 */
package com.brabevex.zenith.subscription

import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.manage.SubscriptionProductDetailScreenData

internal class OrderDetailsOnSelect(
    private val viewModel: SubscriptionViewModel,
    private val navController: NavHostController
) : (SubscriptionProductDetailScreenData) -> Unit {
    override fun invoke(data: SubscriptionProductDetailScreenData) {
        viewModel.setProductData(data)
        navController.navigate(SubscriptionNav.ROUTE_PRODUCT.value)
    }
}
