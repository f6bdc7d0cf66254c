package com.brabevex.zenith.plp.screen

import android.content.Context
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.component.PlpTileData

/**
 * Binds addToCart the same way as AddToCartTile but passes TileLoginNavigation as the login step;
 * ProductTileItem uses it for the increment button.
 */
class AddToCartWithLogin constructor(
    private val viewModel: CatalogueViewModel,
    private val item: PlpTileData,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val context: Context,
    private val onNavigate: (CatalogueDirection, Any?) -> Unit
) : (PlpTileData) -> Unit {
    override fun invoke(it: PlpTileData) {
        // Both the clicked tile (it) and the tile this handler was built for (item) are passed, in
        // that order.
        addToCart(
            viewModel,
            it,
            item,
            subscriptionDiyData?.subscriptionPlanId,
            context,
            TileLoginNavigation(onNavigate)
        )
    }
}
