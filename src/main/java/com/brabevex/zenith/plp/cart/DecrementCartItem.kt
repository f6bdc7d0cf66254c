/*
 * After a cart item is decremented, reloads the cart through the view model and reports the
 * outcome in a snack bar. The delete response itself is not read.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.DeleteCartResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.util.Const

class DecrementCartItem(private val viewModel: CatalogueViewModel, private val subscriptionDiyData: SubscriptionDiyData?, private val showSnackBar: (String) -> Unit) :
    (DeleteCartResponse) -> Unit {
    override fun invoke(response: DeleteCartResponse) {
        // Missing location and plan values fall back to city "1", the default pin code and plan
        // "-1", so the reload still runs before these are known.
        viewModel.getCart(
            cityId = ZenState.cityId.value?.toString()
                ?: "1",
            pincode = ZenState.pincode.value?.toString() ?: Const.DEFAULT_PIN_CODE_INT.toString(),
            cityPlanId = ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId?.toString() ?: "-1",
            excludeVas = true,
            subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
            catalogueDataSource = ZenithNetLink.catalogueDataSource,
            onSuccess = {
                showSnackBar.invoke("Removed from cart")
            },
            onError = {
                showSnackBar.invoke("Unable to decrement")
            })
    }
}
