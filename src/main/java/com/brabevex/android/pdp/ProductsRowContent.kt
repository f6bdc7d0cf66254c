/*
 * Fills a lazy row with product tiles from a nullable list of nullable products, sending
 * add-to-cart and tile clicks to the caller along with each tile's saved added-to-cart flag.
 */
package com.brabevex.android.pdp

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.component.ProductTile5
import com.brabevex.android.network.ProductTile5Dto

internal class ProductsRowContent(
    private val items: List<ProductTile5Dto?>?,
    private val buttonStates: CallState?,
    private val onAddToCart: (Any, MutableState<Boolean>) -> Unit,
    private val onProductClick: (Any) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // A null list is drawn as an empty row.
        val list = items ?: emptyList()
        lazyRow.items(
            count = list.size,
            key = null,
            contentType = { _ -> null }
        ) { i ->
            list[i]?.let { product ->
                // The added-to-cart flag resets whenever the product shown in this slot changes
                val isAddedToCart = rememberSaveable(product) { mutableStateOf(false) }
                ProductTile5(
                    modifier = Modifier.padding(
                        start = if (i == 0) 16.dp else 4.dp,
                        end = if (i == (items?.size ?: 1) - 1) 16.dp else 4.dp,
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
