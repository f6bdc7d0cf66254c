package com.brabevex.zenith.plp.screen

import android.content.Context
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.component.PlpTileData

/**
 * Adapts the tile's add-to-cart callback to the shared addToCart function by binding the view
 * model, context and navigation, so the tile only has to supply the clicked PlpTileData.
 */
class AddToCartTile constructor(
    private val viewModel: CatalogueViewModel,
    private val item: PlpTileData,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val context: Context,
    private val onNavigate: (CatalogueDirection, Any?) -> Unit
) : (PlpTileData) -> Unit {
    override fun invoke(it: PlpTileData) {
        addToCart(
            viewModel,
            it,
            item,
            subscriptionDiyData?.subscriptionPlanId,
            context,
            AddToCartLoginNavigation(onNavigate)
        )
    }
}
