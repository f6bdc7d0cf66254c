/*
 * Maps the scaffold's three click events to callbacks. Back calls onBack, the title goes to HOME
 * and chat goes to CHAT_BOT, both with a null argument.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.ui.component.ScaffoldListener

@Suppress("UNCHECKED_CAST")
class PdpScaffoldListener internal constructor(
    private val onBack: () -> Unit,
    private val onNavigate: (CatalogueDirection, Any?) -> Unit,
) : ScaffoldListener {

    override fun onBackClick() {
        onBack()
    }

    override fun onTitleClick() {
        onNavigate(CatalogueDirection.HOME, null)
    }

    override fun onChatClick() {
        onNavigate(CatalogueDirection.CHAT_BOT, null)
    }

}
