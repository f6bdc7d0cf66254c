/*
 * Handles the remove action by sending the pending delete request, then reloading the cart on
 * success and showing the result in a snack bar. The request body comes from shared state set
 * elsewhere. If it is null, no request is made. A failed removal shows its own error message,
 * while a failed reload shows a fixed one.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.util.Const
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class RemoveItemClick(private val scope: CoroutineScope, private val deleteItemRequestBodyState: MutableState<RequestBody?>, private val viewModel: CatalogueViewModel, private val subscriptionDiyData: SubscriptionDiyData?, private val showSnackBar: (String) -> Unit, private val sheetState: ModalBottomSheetState) :
    () -> Unit {
    override fun invoke() {
        // The null check skips only the network calls. The sheet below is still hidden.
        deleteItemRequestBodyState.value?.let { cartItem ->
            viewModel.removeCartItem(
                ZenithNetLink.catalogueDataSource, cartItem,
                onSuccess = {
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
                            showSnackBar.invoke("Unable to delete item")
                        })
                },
                onError = {
                    showSnackBar.invoke(it)
                })
        }
        // Hiding is launched right away, so the sheet closes without waiting for the removal or
        // the reload to finish.
        scope.launch {
            sheetState.hide()
        }
    }

}
