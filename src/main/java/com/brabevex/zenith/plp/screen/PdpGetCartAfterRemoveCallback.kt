/*
 * Second step of the remove flow: when removeCartItem reports success with a DeleteCartResponse,
 * whose content is unused, this refetches the cart. It passes a PdpCartRemovedCallback so the
 * removal toast and event follow the refetch.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.DeleteCartResponse
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const

class PdpGetCartAfterRemoveCallback(
    private val viewModel: CatalogueViewModel,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val context: Context,
    private val pdpData: UiState.Success<PdpResponse>,
    private val category: String,
): (DeleteCartResponse)->Unit {
    override fun invoke(p1: DeleteCartResponse) {
        // This getCart call names its arguments cityPlanId, excludeVas, subscriptionPlanId,
        // onSuccess and onError. Ids are turned into strings after the fallbacks, so a missing
        // plan is sent as "-1", and errors go to a callback that does nothing.
        viewModel.getCart(
            cityId = (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT).toString(),
            pincode = (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
            cityPlanId = "${ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1}",
            excludeVas = true,
            subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
            catalogueDataSource = ZenithNetLink.catalogueDataSource,
            onSuccess = PdpCartRemovedCallback(context, pdpData, category),
            onError = PdpIgnoreDeleteCartStateCallback

        )
    }
}
