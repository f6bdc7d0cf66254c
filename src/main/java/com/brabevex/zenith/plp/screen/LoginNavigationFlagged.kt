/*
 * When invoked, sends the LOGIN direction with true as data; LoginNavigation passes false instead.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

internal class LoginNavigationFlagged(
    private val onNavigate: (path: CatalogueDirection, data: Any?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onNavigate(CatalogueDirection.LOGIN, true)
    }
}
