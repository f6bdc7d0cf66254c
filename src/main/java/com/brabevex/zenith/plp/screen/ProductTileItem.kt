package com.brabevex.zenith.plp.screen

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.component.PlpTile
import com.brabevex.zenith.ui.component.PlpTileData

/**
 * Renders one product grid cell by index and wires each PlpTile button to a handler that is bound
 * to that cell's tile data.
 */
class ProductTileItem(
    private val productsList: List<PlpTileData?>,
    private val tileWidth: Int,
    private val onProductClick: (String) -> Unit,
    private val viewModel: CatalogueViewModel,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val context: Context,
    private val onNavigate: (CatalogueDirection, Any?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must be a valid position in productsList, otherwise get throws
        // IndexOutOfBoundsException.
        val item = productsList[index]
        // A null entry renders nothing, which leaves that grid cell empty.
        if (item != null) PlpTile(
            modifier = Modifier
                .padding(bottom = 27.dp)
                .width(tileWidth.dp),
            data = item,
            isLoading = item.isLoading,
            count = item.count,
            imageWidth = tileWidth,
            onAddToCartClick = AddToCartTile(
                viewModel,
                item,
                subscriptionDiyData,
                context,
                onNavigate
            ),
            onViewDetailsClicked = remember(onProductClick) { ProductClick(onProductClick) },
            onIncrementCartClick = AddToCartWithLogin(
                viewModel,
                item,
                subscriptionDiyData,
                context,
                onNavigate
            ),
            onDecrementCartClick = RemoveFromCartTile(
                viewModel,
                item,
                subscriptionDiyData,
                context
            ),
            onNotifyMeClick = NoOpTileClick

        )
    }
}
