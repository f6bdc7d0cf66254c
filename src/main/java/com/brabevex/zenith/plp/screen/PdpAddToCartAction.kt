/*
 * Handles the add-to-cart tap on a product detail page. With no signed-in user it routes to LOGIN,
 * passing true. Otherwise it asks the view model to add the product, filling in values from global
 * state. It also hands over a PdpAddToCartCallback, which then fetches the cart.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const

@Suppress("UNCHECKED_CAST")
internal class PdpAddToCartAction(
    private val onNavigate: (CatalogueDirection, Any?) -> Unit,
    private val productId: String,
    private val pdpData: UiState.Success<PdpResponse>,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val viewModel: CatalogueViewModel,
    private val context: Context,
    private val category: String,
) : Function0<Unit> {

    override fun invoke() {
        if (ZenState.user.value == null) {
            onNavigate(CatalogueDirection.LOGIN, true)
        } else {
            // Missing or unparseable ids become -1; for example, productId "12a" gives -1. City
            // and pincode fall back to defaults, while the subscription plan id is passed on even
            // when null.
            viewModel.addToCart(
                ZenithNetLink.catalogueDataSource,
                ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1,
                productId.toIntOrNull() ?: -1,
                pdpData.data?.plutusProductId ?: -1,

                ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT,
                ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
                subscriptionDiyData?.subscriptionPlanId,
                PdpProductIdHandler,
                PdpAddToCartCallback(
                    viewModel,
                    subscriptionDiyData,
                    context,
                    pdpData,
                    category,
                ),
            )
        }
    }

}
