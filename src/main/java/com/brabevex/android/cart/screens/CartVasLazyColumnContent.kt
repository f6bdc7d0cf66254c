/*
 * Emits the lazy-column content for one page of the cart add-on screen. It shows a pinned
 * footprint banner, a large card, an add-on header and a product-selection prompt, then one
 * checkbox tile per cart item that has add-on data. cartType picks the rent list when it equals
 * "Rent" and the buy list otherwise. Tile check states live in combinedCheckedList, indexed by
 * page and then row: tiles read it for display, and CartVasCheckedToggle handlers write to it.
 * currentVas decides which of each item's add-ons a tile shows.
 */
package com.brabevex.android.cart.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.cart.components.ProductTileWithCheckbox1
import com.brabevex.android.cart.components.ProductTileWithCheckbox1Data
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed straight in as a lazy column's
 * content lambda, and the opt-in covers stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
class CartVasLazyColumnContent(
    private val cartData: CartScreenData?,
    private val cartType: String,
    private val page: Int,
    private val currentVas: MutableState<CartVasItemData?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContent: MutableState<@Composable (ColumnScope.() -> Unit)>,
    private val modifier: Modifier,
    private val combinedCheckedList: MutableState<List<MutableList<MutableState<Boolean>>>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.stickyHeader {
            CartFootPrint(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AgoraTheme.colors.brandContainerLight)
                    .padding(24.dp)
            )
        }
        lazyColumn.item { VasBigCardItem(cartData, cartType, page) }
        lazyColumn.item {
            // The header is built and invoked at once, with this item's scope as its receiver.
            CartVasItemHeader(
                scope,
                cartData,
                cartType,
                currentVas,
                sheetState,
                customSheetContent
            ).invoke(this)
        }
        lazyColumn.item { CartVasSelectProducts(cartType, cartData).invoke(this) }
        lazyColumn.item {
            // The rows are the items of this page's cart ("Rent" or else buy), in the order
            // onSubmit maps checked positions back to cart item ids.
            val items = if (cartType == "Rent") {
                // Each entry pairs the tile texts with the item's add-on map; a null cart, section
                // or item list leaves items null, and then no tiles are drawn.
                cartData?.rentData?.cartItems?.map { Triple(it.productImageUrl, it.productName, it.productInfo) to it.vas }
            } else {
                cartData?.buyData?.cartItems?.map { Triple(it.productImageUrl, it.productName, it.productInfo) to it.vas }
            }
            items?.forEachIndexed { i, (texts, itemVas) ->
                itemVas?.let {
                    val (imgUrl, productName, productInfo) = texts
                    val vasItem = currentVas.value?.vasItem
                    // The item's add-on is looked up by the key of the currently selected add-on;
                    // when either is missing, vas is null and the tile falls back to the defaults
                    // below.
                    val vas = it[vasItem?.key]
                    val policyName = vas?.policies?.getOrNull(0)?.key
                    val price = vas?.price
                    val data = ProductTileWithCheckbox1Data(
                        imageUrl = imgUrl.orEmpty(),
                        title = productName.orEmpty(),
                        subtitle = productInfo.orEmpty(),
                        price = price?.displayText ?: "₹ ",
                        policyTitle =
                        if(!policyName.isNullOrEmpty())
                            vas?.policies?.getOrNull(0)?.key + " " +
                            vas?.policies?.getOrNull(0)?.value + " months"
                        else "",
                        policies = vas?.policies
                    )
                    // The check handler is kept across recompositions for the same page and row
                    val onCheckedChange = remember(page, i) {
                        CartVasCheckedToggle(page, i, combinedCheckedList)
                    }
                    ProductTileWithCheckbox1(
                        data = data,
                        onPolicyInfoClick = CartVasNoOp,
                        onCheckedChange = onCheckedChange,
                        modifier = modifier
                            .padding(bottom = 16.dp)
                            .padding(horizontal = 24.dp),
                        isChecked = combinedCheckedList.value.getOrNull(page)?.get(i)?.value
                            ?: false
                    )
                }
            }
        }
    }
}
