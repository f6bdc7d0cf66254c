/*
 * Runs after an add-to-cart request and reloads the cart. City, pincode and plan id are read from
 * global state at the moment of the call, not captured earlier. The reloaded cart goes to
 * PdpAddedToCartHandler, which confirms the addition to the user. State updates go to
 * PdpAddToCartStateHandler.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const

@Suppress("UNCHECKED_CAST")
internal class PdpAddToCartCallback(
    private val viewModel: CatalogueViewModel,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val context: Context,
    private val pdpData: UiState.Success<PdpResponse>,
    private val category: String,
) : Function1<CartResponse?, Unit> {

    override fun invoke(response: CartResponse?) {
        // getCart is given these values as strings, while PdpAddToCartAction passes the same
        // values to addToCart as ints.
        val city =
            (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT).toString()
        val pinCode = (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString()
        val lastSelectedPlanId =
            ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1
        // A missing plan id is sent as the string "-1", and a null subscription plan id is passed
        // through unchanged.
        viewModel.getCart(
            city,
            pinCode,
            lastSelectedPlanId.toString(),
            true,
            subscriptionDiyData?.subscriptionPlanId,
            ZenithNetLink.catalogueDataSource,
            PdpAddedToCartHandler(
                context,
                pdpData,
                category,
            ),
            PdpAddToCartStateHandler,
        )
    }

}
