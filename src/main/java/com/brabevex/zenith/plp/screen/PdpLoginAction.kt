/*
 * Routes to LOGIN passing false, whereas the add-to-cart path passes true when no user is signed
 * in.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

@Suppress("UNCHECKED_CAST")
internal class PdpLoginAction(
    private val onNavigate: (CatalogueDirection, Any?) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onNavigate(CatalogueDirection.LOGIN, false)
    }

}
