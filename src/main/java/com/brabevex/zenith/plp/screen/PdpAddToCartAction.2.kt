/*
 * Adds the product shown on the detail screen to the cart when invoked. A
 * PdpGetCartAfterAddCallback is passed as the state callback, so a CartResponse leads to a cart
 * refetch and then to the added-to-cart toast and event.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const

class PdpAddToCartAction(
    private val productId: String,
    private val pdpData: UiState.Success<PdpResponse>,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val viewModel: CatalogueViewModel,
    private val context: Context,
    private val category: String,
) : () -> Unit {
    override fun invoke() {
        // Values are read from ZenState on each invoke. Missing ones fall back to -1, city 1 or
        // the default pincode. A non-numeric productId such as "12a" gives skuId -1, while "123"
        // gives 123.
        viewModel.addToCart(
            catalogueDataSource = ZenithNetLink.catalogueDataSource,
            planId = ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1,
            skuId = productId.toIntOrNull() ?: -1,
            productId = pdpData.data.plutusProductId ?: -1,
            cityId = ZenState.cityId.value ?: 1,
            pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
            deviceType = subscriptionDiyData?.subscriptionPlanId,
            callback = PdpIgnoreStringCallback,
            stateCallback = PdpGetCartAfterAddCallback(viewModel, subscriptionDiyData, context, pdpData, category)
        )
    }
}
