/*
 * An action that removes the first service item in the loaded cart, closes the sheet and then
 * reloads the cart. When the remove call completes, it marks the pack as removed and rebuilds the
 * selected ids from the new cart. That rebuild is checked against whatever checkout data is
 * current at that moment. The action does nothing unless the cart state is a Success.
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

internal class RemoveFirstVasAction(
    private val cartStateData: State<UiState<CartResponse>>,
    private val scope: CoroutineScope,
    private val viewModel: CheckoutViewModel,
    private val cityPlanId: Int,
    private val sheetState: ModalBottomSheetState,
    private val renewalCityPlanId: Int?,
    private val isVasRemovedState: MutableState<Boolean>,
    private val selectedIds: SnapshotStateList<Int>,
    private val checkoutStateData: State<UiState<CheckoutResponseDto>>
) : () -> Unit {
    override fun invoke() {
        // If the cart is still loading or failed, the click is ignored.
        val cart = (cartStateData.value as? UiState.Success)?.data ?: return
        // Only index 0 is removed. With no service items, or a first item with no id, it returns
        // without hiding the sheet.
        val vasItem = cart.serviceCartItems?.getOrNull(0) ?: return
        val itemId = vasItem.id ?: return
        // Hiding the sheet is launched separately, so it runs alongside the remove request rather
        // than waiting for it.
        scope.launch { sheetState.hide() }
        // If the item has no quantity, the remove is sent with quantity 1.
        viewModel.removeVas(
            dataSource = ZenithNetLink.checkoutDataSource,
            cityPlanId = cityPlanId,
            cityId = ZenState.cityId.value ?: 0,
            pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
            cartItemId = itemId,
            quantity = vasItem.quantity ?: 1
        ) {
            // Set before getCart, so includeDefaultServicePacks is null here whatever renewalCityPlanId is, and
            // stays true afterwards.
            isVasRemovedState.value = true
            viewModel.getCart(
                dataSource = ZenithNetLink.checkoutDataSource,
                cityId = (ZenState.cityId.value ?: "").toString(),
                pincode = (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
                cityPlanId = cityPlanId.toString(),
                includeDefaultServicePacks = if (renewalCityPlanId != null && renewalCityPlanId != -1 || isVasRemovedState.value) null else true
            ) { cart ->
                // Rebuild the selection from the service packs now in the cart
                selectedIds.clear()
                // If the checkout state is not a Success when the cart arrives, no pack matches,
                // so the selection is left empty.
                cart?.serviceCartItems?.forEach { vasItem ->
                    val selectedTier =
                        (checkoutStateData.value as? UiState.Success)?.data?.servicePacks?.find { it?.id == vasItem?.servicePackId }
                    selectedTier?.id?.let { selectedIds.add(it) }
                }
            }
        }
    }
}
