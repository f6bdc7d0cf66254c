/*
 * Fills a lazy grid with search result tiles. When invoked with a grid scope, it reads the current
 * list from a shared ref and adds one item per entry. Each item is drawn by
 * SearchResultsItemContent, which gets the tile width, the callbacks, the view model, the
 * subscription data and the context. A null list adds nothing.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.component.PlpTileData
import kotlin.jvm.internal.Ref

private class SearchResultsGridContent(
    private val searchItems: Ref.ObjectRef<List<PlpTileData>?>,
    private val tileWidth: Int,
    private val onProductClick: (String) -> Unit,
    private val viewModel: CatalogueViewModel,
    private val subscriptionDiyData: SubscriptionDiyData,
    private val context: Context,
    private val onNavigate: (CatalogueDirection, Any) -> Unit
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // The ref is read on each call, so the grid shows whatever list the ref holds now, not the
        // list it held at construction.
        val list = searchItems.element
        if (list != null) {
            val listSize = list.size
            // An empty list gives a count of 0, so no items are added. Every index is drawn by the
            // same item content, which also gets the whole list.
            lazyVerticalGrid.items(
                count = listSize,
                itemContent = composableLambdaInstance(
                    303973268,
                    true,
                    SearchResultsItemContent(
                        list,
                        tileWidth,
                        onProductClick,
                        viewModel,
                        subscriptionDiyData,
                        context,
                        onNavigate
                    )
                ) as @Composable LazyGridItemScope.(Int) -> Unit
            )
        }
    }
}
