package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.ui.component.PlpTileData

class ProductClick(
    private val onProductClick: (String) -> Unit
) : (PlpTileData) -> Unit {
    override fun invoke(it: PlpTileData) {
        // A null productId is sent as the literal ":)" instead of being skipped.
        onProductClick(
            it.productId?.toString() ?: ":)"
        )
    }
}
