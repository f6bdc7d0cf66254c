/*
 * Maps scaffold top-bar events to navigation. Back calls the back callback, while title and chat
 * clicks navigate to fixed catalogue directions with a null argument.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.ui.component.ScaffoldListener

class ScaffoldNavigationListener internal constructor(
    private val backClick: () -> Unit,
    private val navigate: (CatalogueDirection, Any?) -> Unit,
) : ScaffoldListener {
    override fun onBackClick() = backClick()

    override fun onTitleClick() = navigate(CatalogueDirection.HOME, null)

    override fun onChatClick() = navigate(CatalogueDirection.CHAT_BOT, null)
}
