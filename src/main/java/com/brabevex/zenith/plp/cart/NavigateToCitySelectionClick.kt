/*
 * Click action that asks the navigator to open CITY_SELECTION and passes no data.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.zenith.plp.CatalogueDirection

class NavigateToCitySelectionClick(
    private val onNavigate: (direction: CatalogueDirection, data: Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(CatalogueDirection.CITY_SELECTION, null)
    }
}
