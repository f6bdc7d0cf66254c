/*
 * Asks onNavigate to open the CART direction, passing null as the argument, each time it is
 * invoked.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

@Suppress("UNCHECKED_CAST")
internal class PdpCartNavigateAction(
    private val onNavigate: (CatalogueDirection, Any?) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onNavigate(CatalogueDirection.CART, null)
    }

}
