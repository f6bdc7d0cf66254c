/*
 * Builds the scrollable card of the out-of-stock sheet as an object that is called to draw: the
 * constructor holds the items, the views, the dialog and the sheet state, and invoke() turns them
 * into UI. The per-item and bulk actions are handler objects built from these same fields. The
 * removal handler shares cartItemSelectedForRemoval, sheetState and scope with the code that draws
 * the confirm step. The replace and remove-all handlers get the compose view, the dialog and the
 * reference view. The loading overlay reads cartLiveData each time the card is drawn, so it
 * appears and goes as the cart's state changes.
 */
package com.brabevex.android.cart.screens

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.cart.components.CartOosWidget
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartBuyItem
import com.brabevex.android.widget.CartRentItem
import kotlinx.coroutines.CoroutineScope

/**
 * Card body of the out-of-stock sheet: the out-of-stock items (remove asks for confirmation in
 * the sheet, replace swaps in a recommended product), then remove-all and move-all-to-wishlist.
 * A loading cart draws the loading screen over it.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class OosCardInnerContent(private val cartBuyItems: List<CartBuyItem>,
                                   private val cartRentItems: List<CartRentItem>,
                                   private val composeView: ComposeView,
                                   private val cartLiveData: State<UiState<CartDataDto>?>,
                                   private val referenceView: View,
                                   private val dialog: CartOosBottomSheetDialog,
                                   private val recommendedList: Map<String, List<RelatedProduct>>?,
                                   private val scope: CoroutineScope,
                                   private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
                                   private val sheetState: ModalBottomSheetState
) {
    /**
     * invoke is an operator, so a built instance is drawn by calling it like a composable
     * function, as in OosCardInnerContent(...)().
     */
    @Composable
    operator fun invoke() {
        // The Box stacks its children, so the loading screen drawn last lies over the column
        // instead of below it.
        Box {
            // The column scrolls on its own remembered state, so a long item list stays reachable
            // inside the sheet. Because padding follows verticalScroll, the 24dp gaps scroll with
            // the content.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(top = 24.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The handlers are built anew each time invoke runs. The widget gets only them and
                // the recommended list, which may be null.
                CartOosWidget(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    cartBuyItems = cartBuyItems,
                    cartRentItems = cartRentItems,
                    removeItem = ItemSelectedForRemovalHandler(scope, cartItemSelectedForRemoval, sheetState),
                    replaceItem = ReplaceItemHandler(composeView, dialog, referenceView),
                    recommendedList = recommendedList
                )
                // Both buttons take weight 1f, so they split the row's width equally after the
                // 16dp spacer.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                ) {
                    BlueShadowButton(
                        text = "REMOVE ALL",
                        onClick = BulkRemoveHandler(composeView, dialog, referenceView),
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    BlueShadowButton(
                        text = "MOVE TO WISHLIST",
                        onClick = BulkWishlistHandler(composeView, dialog),
                        modifier = Modifier.weight(1f),
                        isFilled = true
                    )
                }
            }
            // Only the Loading state shows the overlay; null, Success or any other state leaves
            // the card uncovered.
            if (cartLiveData.value is UiState.Loading) {
                LoadingScreen(UiState.Loading)
            }
        }
    }
}
