/*
 * Renders the add-ons bottom sheet from a successful related-products result and sends its events
 * back to the fragment. Tapping an item opens that related product, with this page's product id as
 * its parent. An add-to-cart tap reaches the fragment at most once per item. The close button
 * toggles the sheet. The sheet's state follows the view model's add-ons add-to-cart call state.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.pdp.RelatedProductDto
import com.brabevex.android.pdp.ProductListBottomSheet
import com.brabevex.android.pdp.component.toProductTile5Dto
import com.brabevex.android.pdp.component.toRelatedProduct
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddOnsSheetContent(
    private val fragment: PdpMainFragment,
    private val relatedProducts: UiState<RelatedProductDto?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val pdpData: MutableState<PdpResponseDto?>,
    private val appState: AgoraAppState?
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ColumnScope.Content() {
        val addToCartCallState = fragment.viewModel.addOnsAddToCartCallState.observeAsState()
        // Composing this when relatedProducts is not a Success makes the cast throw. Null data or
        // a null product list gives an empty sheet, and null products stay null entries.
        ProductListBottomSheet(
            items = (relatedProducts as UiState.Success<RelatedProductDto>).data?.products?.map { it?.toProductTile5Dto() }
                ?: emptyList(),
            title = "Select Add-ons",
            onCloseClick = {
                coroutineScope.launch {
                    // show and hide suspend while the sheet animates, so they run in the given
                    // scope rather than in the click handler.
                    if (!sheetState.isVisible) sheetState.show() else sheetState.hide()
                }
            },
            onProductClick = {
                val relatedProduct = if (it is ProductTile5Dto) {
                    // Only ProductTile5Dto items can be mapped back, so a tap on any other item
                    // does nothing.
                    it.toRelatedProduct()
                } else null
                relatedProduct?.let { related ->
                    fragment.onRelatedProductClicked(
                        product = related,
                        parentProductId = pdpData.value?.id
                    )
                }
            },
            onAddToCart = { product, isAddedToCartState ->
                if (product is ProductTile5Dto && !isAddedToCartState.value) {
                    fragment.addToCartFromAddOns(product, appState, "add_ons_bottomsheet") {
                        // Once the item is marked added, later taps on it skip the call.
                        isAddedToCartState.value = true
                    }
                }
            },
            state = addToCartCallState.value
        )
    }
}
