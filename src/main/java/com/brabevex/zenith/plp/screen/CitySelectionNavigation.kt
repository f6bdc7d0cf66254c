/*
 * When invoked, sends the CITY_SELECTION direction to the navigation callback with null as its
 * data.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

internal class CitySelectionNavigation(
    private val onNavigate: (path: CatalogueDirection, data: Any?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onNavigate(CatalogueDirection.CITY_SELECTION, null)
    }
}
