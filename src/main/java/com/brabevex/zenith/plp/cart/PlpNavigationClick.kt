/*
 * Click action that asks the navigator to open PLP and passes no data.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.zenith.plp.CatalogueDirection

class PlpNavigationClick(
    private val onNavigate: (direction: CatalogueDirection, data: Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(CatalogueDirection.PLP, null)
    }
}
