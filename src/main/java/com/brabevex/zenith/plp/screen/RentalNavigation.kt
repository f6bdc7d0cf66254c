/*
 * When invoked, sends the RENTAL direction to the navigation callback with null as its data.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

internal class RentalNavigation(
    private val onNavigate: (path: CatalogueDirection, data: Any?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onNavigate(CatalogueDirection.RENTAL, null)
    }
}
