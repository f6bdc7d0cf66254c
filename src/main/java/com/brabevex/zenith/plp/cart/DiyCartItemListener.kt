/*
 * Handles the quantity and delete controls of a DIY subscription cart item. Increment calls
 * viewModel.addToCart, and on success it fetches the cart again with getCart, so the cart shown
 * matches the server. Decrement calls removeCartItem and hands the result to DecrementCartItem.
 * Delete only prepares a request body and toggles the confirmation sheet. City and pincode are
 * read from ZenState on each call, using the Const defaults when they are absent, and user
 * feedback goes through showSnackBar.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.DiyCartBottomSheetType
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.util.Const
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class DiyCartItemListener(
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val viewModel: CatalogueViewModel,
    private val showSnackBar: (String) -> Unit,
    private val cartItem: CartItemDto?,
    private val scope: CoroutineScope,
    private val deleteItemRequestBody: MutableState<RequestBody?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<DiyCartBottomSheetType?>
) : ProductModifierListener {
    override fun onIncrement(item: CartItemDto) {
        // subscriptionPlanId is passed on as nullable here, while the delete body turns null into
        // 0. In the refresh call, cityPlanId becomes the string "-1" when the user has no last
        // selected plan.
        viewModel.addToCart(
            dataSource = ZenithNetLink.catalogueDataSource,
            plan = null,
            productId = item.product?.id ?: 0,
            plutusProductId = item.product?.plutusProductId ?: 0,
            cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT,
            pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
            subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
            onError = IncrementSnackBarForwarder(showSnackBar),
            onSuccess = {
            // Refresh the cart after the item was added
            viewModel.getCart(
                cityId = (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT).toString(),
                pincode = (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
                cityPlanId = (ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1).toString(),
                excludeVas = true,
                subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
                catalogueDataSource = ZenithNetLink.catalogueDataSource,
                onSuccess = AddedToCartSnackBar(showSnackBar),
                onError = { showSnackBar("Unable to add to cart") }
            )
        })
    }

    override fun onDecrement(item: CartItemDto) {
        // The cart item id comes from the constructor's cartItem, not from the item argument. A
        // missing plutusProductId becomes -1 here, but 0 in the delete body.
        viewModel.removeCartItem(
            ZenithNetLink.catalogueDataSource,
            cartItemId = cartItem?.id ?: 0,
            cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT,
            pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
            plutusProductId = item.product?.plutusProductId ?: -1,
            plan = null,
            subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
            onError = DecrementSnackBarForwarder(showSnackBar),
            onSuccess = DecrementCartItem(viewModel, subscriptionDiyData, showSnackBar)

        )
    }

    /**
     * Builds the same request body as DiyCartDeleteListener, with the same fallbacks, for whatever
     * reads deleteItemRequestBody once removal is confirmed.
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
            // The type is set before the visibility check, so a tap that closes the sheet also
            // leaves REMOVE_CONFIRMATION selected.
            selectedBottomSheet.value = DiyCartBottomSheetType.REMOVE_CONFIRMATION
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
