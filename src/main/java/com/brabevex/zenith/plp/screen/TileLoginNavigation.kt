package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

class TileLoginNavigation(
    private val onNavigate: (CatalogueDirection, Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Requests LOGIN with true, the same as AddToCartLoginNavigation; AddToCartWithLogin uses
        // it for increments.
        onNavigate(CatalogueDirection.LOGIN, true)
    }
}
