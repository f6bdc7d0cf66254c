/*
 * Refetches the cart after a subscription change, reading the city, pincode and last selected plan
 * from ZenState. A successful fetch calls onSuccess, and a failed one shows a fixed snackbar text.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.util.Const

internal class GetCartAction(
    private val viewModel: CatalogueViewModel,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val onSuccess: () -> Unit,
    private val showSnackBar: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Missing values fall back before conversion to strings. City and pincode use the Const
        // defaults, and a missing lastSelectedPlanId sends "-1". subscriptionPlanId is passed
        // through as is and may be null.
        viewModel.getCart(
            cityId = (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT).toString(),
            pincode = (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
            cityPlanId = (
                ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1
                ).toString(),
            excludeVas = true,
            subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
            catalogueDataSource = ZenithNetLink.catalogueDataSource,
            onSuccess = OnCartSuccess(onSuccess),
            onError = OnCartFailure(showSnackBar)

        )
    }
}
