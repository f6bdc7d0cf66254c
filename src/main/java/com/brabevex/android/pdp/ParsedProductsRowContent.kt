/*
 * Turns a list of mixed objects into lazy-row entries, drawing a product tile for each product and
 * sending add-to-cart and tile clicks to the caller's callbacks.
 */
package com.brabevex.android.pdp

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.component.ProductTile5
import com.brabevex.android.network.ProductTile5Dto

internal class ParsedProductsRowContent(
    private val parsedList: List<Any>?,
    private val buttonStates: CallState?,
    private val onAddToCart: (Any, MutableState<Boolean>) -> Unit,
    private val onProductClick: (Any) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // A null list yields zero items, so the row stays empty.
        val items = parsedList ?: emptyList()
        lazyRow.items(
            count = items.size,
            key = null,
            contentType = { _ -> null }
        ) { i ->
            val product = items[i]
            // Entries of any other type still take a slot but draw nothing, so slot 0 may hold no
            // tile and then no tile gets the 16dp start padding.
            if (product is ProductTile5Dto) {
                // Saved per slot position with no key, so the flag stays with the index even if a
                // different product later fills that slot.
                val isAddedToCart = rememberSaveable { mutableStateOf(false) }
                ProductTile5(
                    modifier = Modifier.padding(
                        start = if (i == 0) 16.dp else 4.dp,
                        end = 4.dp,
                        top = 4.dp,
                        bottom = 4.dp
                    ),
                    product = product,
                    onAddToCart = { onAddToCart(product, isAddedToCart) },
                    onItemClick = { onProductClick(product) },
                    canAddToCart = buttonStates != CallState.LOADING,
                    isAddedToCart = isAddedToCart.value
                )
            }
        }
    }
}
