/*
 * Supports only deleting a cart item: increment and decrement do nothing, while delete builds a
 * JSON request body, stores it in shared Compose state and opens or closes the remove-confirmation
 * bottom sheet. The request body and the sheet state are owned by the caller, and this listener
 * only writes to them.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.subscription.main.DiyCartBottomSheetType
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.util.Const
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class DiyCartDeleteListener(
    private val cartItem: CartItemDto?,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val scope: CoroutineScope,
    private val deleteItemRequestBody: MutableState<RequestBody?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<DiyCartBottomSheetType?>
) : ProductModifierListener {
    /**
     * Left empty on purpose, so quantity buttons wired to this listener have no effect.
     */
    override fun onIncrement(item: CartItemDto) {

    }

    override fun onDecrement(item: CartItemDto) {

    }

    /**
     * The cart item id comes from the constructor's cartItem, but the product ids come from the
     * item argument. Any missing id becomes 0, and city and pincode fall back to the Const
     * defaults.
     */
    override fun onDelete(item: CartItemDto) {
        deleteItemRequestBody.value = Util.createJsonRequestBody(
            "cartItemId" to (cartItem?.id ?: 0),
            "cityId" to (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT),
            "plutusProductId" to (item.product?.plutusProductId ?: 0),
            "productId" to (item.product?.id ?: 0),
            "subscriptionPlanId" to (subscriptionDiyData?.subscriptionPlanId ?: 0),
            "pincode" to (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT),
        )
        // Toggle the remove-confirmation bottom sheet
        scope.launch {
            // The sheet type is set before show so that the sheet already shows remove
            // confirmation when it opens.
            selectedBottomSheet.value = DiyCartBottomSheetType.REMOVE_CONFIRMATION
            // Toggles the sheet: a second delete tap while the sheet is open hides it. show and
            // hide suspend, so they run inside scope.launch.
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }

        }
    }
}
