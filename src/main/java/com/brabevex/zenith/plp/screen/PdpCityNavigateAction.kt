/*
 * Asks onNavigate to open CITY_SELECTION with a null argument each time it is invoked.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

@Suppress("UNCHECKED_CAST")
internal class PdpCityNavigateAction(
    private val onNavigate: (CatalogueDirection, Any?) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onNavigate(CatalogueDirection.CITY_SELECTION, null)
    }

}
