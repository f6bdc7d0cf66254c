/*
 * Removes the product's cart entry when invoked, taking the cart item id from
 * currentProductAsCartItem as it stands at that moment. On success, PdpGetCartAfterRemoveCallback
 * refetches the cart, and then PdpCartRemovedCallback shows the toast and logs the event. Error
 * messages are dropped.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const

class PdpRemoveCartItemAction(
    private val pdpData: UiState.Success<PdpResponse>,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val viewModel: CatalogueViewModel,
    private val currentProductAsCartItem: MutableState<CartItemDto?>,
    private val context: Context,
    private val category: String,
): ()->Unit {
    override fun invoke() {
        // If currentProductAsCartItem holds null, the cart item id sent is -1. City and pincode
        // fall back to the Const defaults, and the product and plan ids fall back to -1.
        viewModel.removeCartItem(
            dataSource = ZenithNetLink.catalogueDataSource,
            cartItemId = currentProductAsCartItem.value?.id ?: -1,
            cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT,
            pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
            plutusProductId = pdpData.data?.plutusProductId ?: -1,
            plan = ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1,
            subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
            onError = PdpIgnoreRemoveStringCallback,
            onSuccess = PdpGetCartAfterRemoveCallback(viewModel, subscriptionDiyData, context, pdpData, category)

        )
    }
}
