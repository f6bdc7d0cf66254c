/*
 * When invoked, sends the LOGIN direction with false as data; LoginNavigationFlagged passes true
 * instead.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

internal class LoginNavigation(
    private val onNavigate: (path: CatalogueDirection, data: Any?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onNavigate(CatalogueDirection.LOGIN, false)
    }
}
