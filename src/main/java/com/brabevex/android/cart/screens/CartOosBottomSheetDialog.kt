/*
 * Shows the cart's out-of-stock items in a Compose bottom sheet inside a Material bottom sheet
 * dialog, and sends analytics events about it. onCreateView observes the cart and recommendation
 * LiveData of the activity-scoped CartViewModel and maps a successful cart response to screen
 * data. It keeps the buy and rent items flagged out of stock and sets the native sheet behaviour
 * by whether exactly one such item exists. The lists, the Compose sheet state and the shared
 * delete-confirmation state go to bottomSheetBody and bottomSheetContent, which call back into
 * this dialog's log and close methods. Those log methods tag events with sourceScreen, which
 * onCreate reads from the arguments.
 */
package com.brabevex.android.cart.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.cart.viewmodel.CartViewModel
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.events.Events
import com.brabevex.android.home.toLineOfProduct
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartBuyItem
import com.brabevex.android.widget.CartRentItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CartOosBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to the hosting activity, so this dialog reads the same cart and recommendation state
     * as any other fragment of that activity using CartViewModel.
     */
    internal val cartViewModel: CartViewModel by activityViewModels()

    /**
     * Stays null when the application object is not an AgoraApplication.
     */
    private var appState: AgoraAppState? = null
    /**
     * A plain field, not Compose state: it is only reassigned when the cart LiveData holds a
     * Success, so a later loading or error state keeps the previously mapped items on screen.
     */
    private var cartData: CartScreenData? = null
    /**
     * Sent only as the "source" attribute of the delete event.
     */
    internal val attributeSourceName = "oos_bottomsheet"
    /**
     * Screen name given to every event this dialog sends.
     */
    internal var sourceScreen = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appState = (Furlink.application as? AgoraApplication)?.appState
        view?.let {
            BottomSheetBehavior.from(it).isFitToContents = true
        }
        // Becomes an empty string when there are no arguments or the key is absent.
        sourceScreen = arguments?.getString("sourceScreen", "") ?: ""
    }

    /**
     * Applied when exactly one item is out of stock: the native sheet sizes to its content and
     * skips the collapsed state.
     */
    private fun halfExpandedBottomSheetState() {
        (dialog as? BottomSheetDialog)?.behavior?.isFitToContents = true
        (dialog as? BottomSheetDialog)?.behavior?.skipCollapsed = true
    }

    /**
     * Applied for zero or several out-of-stock items: the native sheet opens fully expanded.
     */
    private fun fullExpandedBottomSheetState() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as? BottomSheetDialog)?.behavior?.skipCollapsed = true
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Null until the LiveData first emits, and in that case cartData keeps its earlier
            // value.
            val cartViewResponse by cartViewModel.cartData.observeAsState()
            if (cartViewResponse is UiState.Success<*>) {
                // The Success payload is cast to CartDataDto, so any other payload type throws
                // ClassCastException here.
                cartData =
                    (cartViewResponse as UiState.Success<*>).data?.let { cartAny ->
                        (cartAny as CartDataDto).cart?.let { cartDto -> cartDto.toCartScreenData() }
                    }
            }
            // Comparing with true keeps only items whose flag equals true. A missing cart, section
            // or item list gives an empty list.
            val cartOosBuyItems = cartData?.buyData?.cartItems?.filter { true == it.isOutOfStock } ?: emptyList()
            val cartOosRentItems = cartData?.rentData?.cartItems?.filter { true == it.isOutOfStock } ?: emptyList()
            val recommendedItemsResponse by cartViewModel.recommendedItems.observeAsState()
            // Null unless recommendations are in the Success state. A payload that is not a Map
            // fails the cast.
            val recommendedItemsData = (recommendedItemsResponse as? UiState.Success<*>)?.data as Map<*, *>?

            val coroutineScope = rememberCoroutineScope()
            // Starts hidden, and confirmValueChange rejects HalfExpanded, so the Compose sheet
            // moves only between Hidden and Expanded.
            val sheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
                confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
            )
            // Kept in remember so the item awaiting delete confirmation survives recomposition.
            // Only the item's remove tap in the body sets it.
            val cartItemConfirmDelete = remember { mutableStateOf<CartGenericItem?>(null) }

            // A single out-of-stock item is shown over the activity window, several over the dialog window
            val singleItem = cartOosBuyItems.size + cartOosRentItems.size == 1
            // For example, one buy item and no rent items gives a sum of 1 and uses the activity
            // window. No out-of-stock items gives 0, so the dialog window is used.
            val boxTouchIgnoreView = if (singleItem) activity?.window?.decorView else dialog?.window?.decorView

            // Runs on every recomposition, so the native behaviour follows the current item count.
            if (singleItem) {
                halfExpandedBottomSheetState()
            } else {
                fullExpandedBottomSheetState()
            }

            // Keyed on Unit, so it runs once when the content enters composition. It gets the
            // lists from that first pass, which are empty if the cart has not loaded yet, and it
            // does not rerun when they change.
            LaunchedEffect(Unit) {
                oosEffect(this@CartOosBottomSheetDialog, this@apply, cartOosBuyItems, cartOosRentItems)
            }

            // The sheet content and the body get the same sheetState and cartItemConfirmDelete, so
            // whatever the body sets there is read by the sheet content.
            ModalBottomSheetLayout(
                sheetContent = {
                    bottomSheetContent(
                        cartItemConfirmDelete = cartItemConfirmDelete,
                        cartOOSBottomSheetDialog = this@CartOosBottomSheetDialog,
                        thisView = this@apply,
                        sheetState = sheetState,
                        sheetStateCoroutineScope = coroutineScope,
                        boxTouchIgnoreView = boxTouchIgnoreView
                    )
                },
                sheetState = sheetState,
                sheetBackgroundColor = gray8.copy(alpha = 0.02f),
                scrimColor = gray8.copy(alpha = 0.5f)
            ) {
                bottomSheetBody(
                    cartOosBuyItems = cartOosBuyItems,
                    cartOosRentItems = cartOosRentItems,
                    thisView = this@apply,
                    cartViewResponse = cartViewResponse,
                    boxTouchIgnoreView = boxTouchIgnoreView,
                    cartOOSBottomSheetDialog = this@CartOosBottomSheetDialog,
                    recommendedItemsData = recommendedItemsData,
                    coroutineScope = coroutineScope,
                    cartItemConfirmDelete = cartItemConfirmDelete,
                    sheetState = sheetState
                )
            }
        }
    }

    /**
     * hide() is a suspending animation, so it is launched in the caller's scope and this method
     * returns at once.
     */
    fun closeComposeBottomSheet(sheetState: ModalBottomSheetState, sheetStateCoroutineScope: CoroutineScope) {
        sheetStateCoroutineScope.launch { sheetState.hide() }
    }

    /**
     * Buy items are split by productTag, so a buy item tagged neither BUY_NEW nor BUY_REFURBISHED
     * is counted in neither bucket. An id of 0 becomes an empty entry: rent ids 12, 0, 7 give "12,
     * , 7" with the default ", " separator.
     */
    fun logScreenOpenedEvent(context: Context, cartBuyItems: List<CartBuyItem>, cartRentItems: List<CartRentItem>) {
        val cartBuyNewOOSItems = cartBuyItems.filter { cartItem -> cartItem.productTag == "BUY_NEW" }
        val cartBuyRefurbishedOOSItems = cartBuyItems.filter { cartItem -> cartItem.productTag == "BUY_REFURBISHED" }
        Events.sendEvent(
            context = context,
            screenName = sourceScreen,
            eventName = "OOS Bottomsheet Opened",
            attributes = hashMapOf<String, Any?>(
                "no_of_rent_oos_products" to cartRentItems.size,
                "no_of_buy_new_oos_products" to cartBuyNewOOSItems.size,
                "no_of_buy_refurb_oos_products" to cartBuyRefurbishedOOSItems.size,
                "rent_oos_products" to cartRentItems.joinToString { oosRentItems -> if (oosRentItems.productId == 0) "" else oosRentItems.productId.toString() },
                "buy_new_oos_products" to cartBuyNewOOSItems.joinToString { oosBuyNewItems -> if (oosBuyNewItems.productId == 0) "" else oosBuyNewItems.productId.toString() },
                "buy_refurb_oos_products" to cartBuyRefurbishedOOSItems.joinToString { oosBuyRefurbishedItems -> if (oosBuyRefurbishedItems.productId == 0) "" else oosBuyRefurbishedItems.productId.toString() }
            )
        )
    }

    /**
     * stock_flag is "oos" when the item is flagged out of stock, otherwise "available". The
     * product tag is mapped through toLineOfProduct for the lineofproduct attribute.
     */
    fun logItemDeletedEvent(context: Context, item: CartGenericItem) {
        val lineOfProduct = item.productTag.toLineOfProduct()
        Events.sendEvent(
            context = context,
            screenName = sourceScreen,
            eventName = "Product Deleted",
            attributes = hashMapOf<String, Any?>(
                "source" to attributeSourceName,
                "product_id" to item.productId,
                "lineofproduct" to lineOfProduct,
                "stock_flag" to if (item.isOutOfStock) "oos" else "available",
                "tenure_selected" to item.tenure
            )
        )
    }

    /**
     * Sends the same product attributes as the delete event except "source".
     */
    fun logProductWishlisted(context: Context, item: CartGenericItem) {
        val lineOfProduct = item.productTag.toLineOfProduct()
        Events.sendEvent(
            context = context,
            screenName = sourceScreen,
            eventName = "Product Wishlisted",
            attributes = hashMapOf<String, Any?>(
                "product_id" to item.productId,
                "lineofproduct" to lineOfProduct,
                "stock_flag" to if (item.isOutOfStock) "oos" else "available",
                "tenure_selected" to item.tenure
            )
        )
    }
}
