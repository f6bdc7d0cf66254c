/*
 * Builds the rows of the cart's lazy column: one leading item, then new products, then replacing
 * products. Each product group is preceded by its own item only when that group is non-empty.
 * Every product is drawn with CartProductItem, but new products get DiyCartItemListener while
 * replacing products get DiyCartDeleteListener. Both listeners share the same scope, sheet state,
 * selected-sheet state and delete request body holder, so actions from any row drive one bottom
 * sheet.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.DiyCartBottomSheetType
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody

internal class DiyCartLazyColumnContent(
    private val newProducts: List<CartItemDto>,
    private val replacingProducts: List<CartItemDto>,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val viewModel: CatalogueViewModel,
    private val showSnackBar: (String) -> Unit,
    private val scope: CoroutineScope,
    private val deleteItemRequestBody: MutableState<RequestBody?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<DiyCartBottomSheetType?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // This item is added unconditionally, so it appears even when both product lists are
        // empty.
        lazyColumn.item(content = ComposableSingletonsDiyCartScreenKt.`lambda-1`)

        if (newProducts.isNotEmpty()) {
            lazyColumn.item(content = ComposableSingletonsDiyCartScreenKt.`lambda-2`)
        }

        // No key is given, so rows are identified by their position within this group.
        lazyColumn.items(newProducts) { item ->
            item?.let {
                CartProductItem(
                    data = it,
                    listener = DiyCartItemListener(
                        subscriptionDiyData = subscriptionDiyData,
                        viewModel = viewModel,
                        showSnackBar = showSnackBar,
                        cartItem = item,
                        scope = scope,
                        deleteItemRequestBody = deleteItemRequestBody,
                        sheetState = sheetState,
                        selectedBottomSheet = selectedBottomSheet
                    )
                )
            }
        }

        if (replacingProducts.isNotEmpty()) {
            lazyColumn.item(content = ComposableSingletonsDiyCartScreenKt.`lambda-3`)
        }

        lazyColumn.items(replacingProducts) { item ->
            item?.let {
                CartProductItem(
                    data = it,
                    listener = DiyCartDeleteListener(
                        cartItem = item,
                        subscriptionDiyData = subscriptionDiyData,
                        scope = scope,
                        deleteItemRequestBody = deleteItemRequestBody,
                        sheetState = sheetState,
                        selectedBottomSheet = selectedBottomSheet
                    )
                )

            }
        }
    }
}
