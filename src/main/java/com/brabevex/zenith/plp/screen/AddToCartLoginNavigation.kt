package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

class AddToCartLoginNavigation(
    private val onNavigate: (CatalogueDirection, Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Requests the LOGIN direction with true as its argument; what true means is decided by
        // onNavigate.
        onNavigate(CatalogueDirection.LOGIN, true)
    }
}
