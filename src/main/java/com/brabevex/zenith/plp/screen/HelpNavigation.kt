/*
 * When invoked, sends the WEB_VIEW direction to the navigation callback with a fixed help-page URL
 * string as data.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection

internal class HelpNavigation(
    private val onNavigate: (path: CatalogueDirection, data: Any?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onNavigate(CatalogueDirection.WEB_VIEW, "https://help.example/hc/en-us")
    }
}
