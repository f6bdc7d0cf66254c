/*
 * Removes the first service item of a loaded cart as a no-argument action. It hides the bottom
 * sheet and calls removeVas, then in that call's callback flags isVasRemoved, requests the cart
 * again and rebuilds selectedIds from the checkout service packs.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.checkout.CheckoutResponseDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckoutVasRemoveAction(
    private val cartStateData: State<UiState<CartResponse>?>,
    private val scope: CoroutineScope,
    private val viewModel: CheckoutViewModel,
    private val cityPlanId: Int,
    private val sheetState: ModalBottomSheetState,
    private val renewalCityPlanId: Int?,
    private val isVasRemoved: MutableState<Boolean>,
    private val selectedIds: SnapshotStateList<Int>,
    private val checkoutStateData: State<UiState<CheckoutResponseDto>?>
) : Function0<Unit> {
    override fun invoke() {
        // If the cart is not a loaded success, has no service items, or item 0 has no id, nothing
        // happens and the sheet stays open.
        val sCart = (cartStateData.value as? UiState.Success)?.data ?: return
        val vasItem = sCart.serviceCartItems?.getOrNull(0) ?: return
        val vasCartItemId = vasItem.id ?: return
        // Hiding runs in its own coroutine, so removeVas is called without waiting for the sheet
        // to close.
        scope.launch { sheetState.hide() }
        // A missing city id is sent as 0 and a missing quantity as 1.
        viewModel.removeVas(
            ZenithNetLink.checkoutDataSource,
            cityPlanId, ZenState.cityId.value ?: 0,
            ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
            vasCartItemId, vasItem.quantity ?: 1
        ) {
            isVasRemoved.value = true
            // isVasRemoved was set true on the line above, so this always yields null.
            val isFcq = if ((renewalCityPlanId != null && renewalCityPlanId != -1) || isVasRemoved.value) null else true
            viewModel.getCart(
                ZenithNetLink.checkoutDataSource,
                "${ZenState.cityId.value ?: ""}",
                "${ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT}",
                "$cityPlanId",
                isFcq
            ) { cart ->
                // Re-select the service packs that are still in the refreshed cart
                selectedIds.clear()
                // Each refreshed cart item adds the id of its matching checkout service pack; if
                // the checkout data is not a success, selectedIds stays empty.
                cart?.serviceCartItems?.forEach { cartItem ->
                    (checkoutStateData.value as? UiState.Success)?.data?.servicePacks?.find { it?.id == cartItem?.servicePackId }?.id?.let { selectedIds.add(it) }
                }
            }
        }
    }
}
