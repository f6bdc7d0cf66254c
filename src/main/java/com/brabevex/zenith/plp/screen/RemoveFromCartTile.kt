package com.brabevex.zenith.plp.screen

import android.content.Context
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.component.PlpTileData

/**
 * Binds the tile's decrement click to removeItemFromCart; unlike the add handlers, it takes no
 * navigation callback, so it supplies no login step.
 */
class RemoveFromCartTile constructor(
    private val viewModel: CatalogueViewModel,
    private val item: PlpTileData,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val context: Context
) : (PlpTileData) -> Unit {
    override fun invoke(it: PlpTileData) {
        removeItemFromCart(
            viewModel,
            it,
            item,
            subscriptionDiyData?.subscriptionPlanId,
            context
        )
    }
}
