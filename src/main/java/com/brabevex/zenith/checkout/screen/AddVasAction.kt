/*
 * An action the screen calls with no arguments: it adds one service pack to the cart and then
 * refreshes the shared list of selected pack ids. The cart reload and the rebuild of the selection
 * run inside the add call's completion lambda, so they always follow the add. City and pincode are
 * read from ZenState each time the action runs. selectedIds is the only state it writes.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.checkout.CheckoutResponseDto
import com.brabevex.android.zenith.network.checkout.ServicePackDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.util.Const

internal class AddVasAction(
    private val servicePack: ServicePackDto?,
    private val viewModel: CheckoutViewModel,
    private val cityPlanId: Int,
    private val isVasRemovedState: MutableState<Boolean>,
    private val selectedIds: SnapshotStateList<Int>,
    private val checkoutData: CheckoutResponseDto
) : () -> Unit {
    override fun invoke() {
        // If there is no pack, or the pack has no id, it returns without sending any request.
        val pack = servicePack ?: return
        val id = pack.id ?: return
        viewModel.addVas(
            dataSource = ZenithNetLink.checkoutDataSource,
            cityPlanId = cityPlanId,
            cityId = ZenState.cityId.value ?: 0,
            pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
            servicePackId = id,
            type = "SERVICE"
        ) {
            // City falls back to an empty string here but to 0 in addVas. Default service packs
            // are requested only while isVasRemovedState is false; otherwise the flag is sent as
            // null.
            viewModel.getCart(
                dataSource = ZenithNetLink.checkoutDataSource,
                cityId = (ZenState.cityId.value ?: "").toString(),
                pincode = (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
                cityPlanId = cityPlanId.toString(),
                includeDefaultServicePacks = if (isVasRemovedState.value) null else true
            ) { cart ->
                // Rebuild the selection from the service packs now in the cart
                selectedIds.clear()
                // A cart item counts only if its servicePackId matches a pack in checkoutData, and
                // the id added is that pack's id, so items with unknown packs are dropped.
                cart?.serviceCartItems?.forEach { vasItem ->
                    val selectedTier = checkoutData.servicePacks?.find { it?.id == vasItem?.servicePackId }
                    selectedTier?.id?.let { selectedIds.add(it) }
                }
            }
        }
    }
}
