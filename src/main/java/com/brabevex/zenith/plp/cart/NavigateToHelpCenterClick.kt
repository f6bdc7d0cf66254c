/*
 * Click action that opens a fixed help-center page as a WEB_VIEW, with the page address as
 * navigation data.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.plp.CatalogueDirection

class NavigateToHelpCenterClick(
    private val onNavigate: (direction: CatalogueDirection, data: Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(CatalogueDirection.WEB_VIEW, "https://help.example/hc/en-us")
        // The help-center event is logged after navigation has been requested.
        EventHelper.helpCenterLoaded()
    }
}
