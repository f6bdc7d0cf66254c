/*
 * Asks onNavigate to go to the RENTAL direction with a null argument whenever it is invoked.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

@Suppress("UNCHECKED_CAST")
internal class PdpRentalNavigateAction(
    private val onNavigate: (CatalogueDirection, Any?) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onNavigate(CatalogueDirection.RENTAL, null)
    }

}
