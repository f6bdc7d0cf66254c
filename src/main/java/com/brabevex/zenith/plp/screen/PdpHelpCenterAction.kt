/*
 * Opens the help centre in the WEB_VIEW direction, with its address as the argument, then logs a
 * help-centre event.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.plp.CatalogueDirection

@Suppress("UNCHECKED_CAST")
internal class PdpHelpCenterAction(
    private val onNavigate: (CatalogueDirection, Any?) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onNavigate(CatalogueDirection.WEB_VIEW, "https://help.rentalshop.example/hc/en-us")
        EventHelper.helpCenterLoaded()
    }

}
