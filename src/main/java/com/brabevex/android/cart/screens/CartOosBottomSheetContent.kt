package com.brabevex.android.cart.screens

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.cart.CartItemType
import com.brabevex.android.cart.RemoveItemBottomSheet
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.widget.CartBuyItem
import com.brabevex.android.widget.CartRentItem
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once when the out-of-stock sheet opens: logs the opened event with the out-of-stock items.
 */
internal fun oosEffect(
    dialog: CartOosBottomSheetDialog,
    view: View,
    cartOosBuyItems: List<CartBuyItem>,
    cartOosRentItems: List<CartRentItem>
) {
    dialog.logScreenOpenedEvent(view.context, cartOosBuyItems, cartOosRentItems)
}

/**
 * Confirm step for one out-of-stock item: remove it, or move it to the wishlist. Both log their
 * event, send the request for the item's cart (RENT items to RENTAL, others to BUY) and close the
 * sheet. With no item selected the sheet holds only a 1dp box.
 */
@Composable
internal fun bottomSheetContent(
    cartItemConfirmDelete: MutableState<CartGenericItem?>,
    cartOOSBottomSheetDialog: CartOosBottomSheetDialog,
    thisView: ComposeView,
    sheetState: ModalBottomSheetState,
    sheetStateCoroutineScope: CoroutineScope,
    boxTouchIgnoreView: View?
) {
    val item = cartItemConfirmDelete.value
    if (item == null) {
        Box(modifier = Modifier.size(1.dp))
        return
    }
    val viewModel = cartOOSBottomSheetDialog.cartViewModel
    val appState = (Furlink.application as? AgoraApplication)?.appState
    val cartType = if (item.type == CartItemType.RENT) "RENTAL" else "BUY"
    val cartId = (viewModel.cartData.value as? UiState.Success)?.data?.cart?.id.toString()
    val cityId = appState?.cityId?.value?.toString() ?: "1"
    val pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
    RemoveItemBottomSheet(
        itemData = item,
        onRemoveClick = {
            cartOOSBottomSheetDialog.logItemDeletedEvent(thisView.context, it)
            viewModel.removeCartItem(Furlink.cartNetworkDataSource, cartType, cartId, it.id.toString(), cityId, pinCode)
            cartOOSBottomSheetDialog.closeComposeBottomSheet(sheetState, sheetStateCoroutineScope)
        },
        onWishlistClick = {
            cartOOSBottomSheetDialog.logProductWishlisted(thisView.context, it)
            viewModel.moveToWishlist(Furlink.cartNetworkDataSource, cartType, cartId, it.id.toString(), cityId, pinCode)
            cartOOSBottomSheetDialog.closeComposeBottomSheet(sheetState, sheetStateCoroutineScope)
        },
        onCloseClick = { cartOOSBottomSheetDialog.closeComposeBottomSheet(sheetState, sheetStateCoroutineScope) }
    )
}

/**
 * Body of the out-of-stock sheet: the themed card listing the items. Snack bars anchor to
 * boxTouchIgnoreView when there is one, else to this compose view.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun bottomSheetBody(
    cartOosBuyItems: List<CartBuyItem>,
    cartOosRentItems: List<CartRentItem>,
    thisView: ComposeView,
    cartViewResponse: UiState<CartDataDto>?,
    boxTouchIgnoreView: View?,
    cartOOSBottomSheetDialog: CartOosBottomSheetDialog,
    recommendedItemsData: Map<*, *>?,
    coroutineScope: CoroutineScope,
    cartItemConfirmDelete: MutableState<CartGenericItem?>,
    sheetState: ModalBottomSheetState
) {
    OosThemeContent(
        cartBuyItems = cartOosBuyItems,
        cartRentItems = cartOosRentItems,
        composeView = thisView,
        cartLiveData = rememberUpdatedState(cartViewResponse),
        referenceView = boxTouchIgnoreView ?: thisView,
        dialog = cartOOSBottomSheetDialog,
        recommendedList = recommendedItemsData as Map<String, List<RelatedProduct>>?,
        scope = coroutineScope,
        cartItemSelectedForRemoval = cartItemConfirmDelete,
        sheetState = sheetState
    )()
}
