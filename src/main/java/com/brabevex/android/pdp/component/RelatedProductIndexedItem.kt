/*
 * Renders the related product at a given index as a RelatedProductItem, handing it the click
 * handler it was built with.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.pdp.RelatedProduct

class RelatedProductIndexedItem(
    private val items: List<RelatedProduct>,
    private val onProductClick: (RelatedProduct) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Indexing throws for an index outside items, so callers must stay within its size.
        items[index]?.let {
            // Index 0 gets 24dp start padding and every later index gets 8dp, so index 3 starts
            // 8dp in.
            val start = if (index == 0) 24 else 8
            RelatedProductItem(
                modifier = Modifier
                    .padding(
                        start = start.dp,
                        end = 8.dp,
                        top = 8.dp,
                        bottom = 0.dp
                    ),
                product = it,
                onProductClick = onProductClick
            )
        }
    }
}
