/*
 * Second step of the add flow: once addToCart hands back a CartResponse, this refetches the cart
 * with the current city, pincode and plan. It passes a PdpCartAddedCallback so the toast and event
 * follow the refetched cart. The CartResponse from the add itself is not read.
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

class PdpGetCartAfterAddCallback(
    private val viewModel: CatalogueViewModel,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val context: Context,
    private val pdpData: UiState.Success<PdpResponse>,
    private val category: String,
): (CartResponse)->Unit {
    override fun invoke(p1: CartResponse) {
        // This getCart takes strings, so the fallbacks are applied before toString, and with no
        // plan selected the planId becomes "-1". The state callback passed here discards whatever
        // it gets.
        viewModel.getCart(
            cityId = (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT).toString(),
            pincode = (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
            planId = "${ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1}",
            isZenithCall = true,
            deviceType = subscriptionDiyData?.subscriptionPlanId,
            catalogueDataSource = ZenithNetLink.catalogueDataSource,
            callback = PdpCartAddedCallback(context, pdpData, category),
            stateCallback = PdpIgnoreCartStateCallback
        )



    }
}
