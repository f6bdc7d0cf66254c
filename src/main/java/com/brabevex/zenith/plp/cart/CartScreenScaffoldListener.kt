/*
 * Cart screen scaffold callbacks: back runs the supplied back handler, tapping the title navigates
 * HOME with no data, and chat does nothing.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.ui.component.ScaffoldListener

class CartScreenScaffoldListener(
    private val onBackClick: () -> Unit,
    private val onNavigate: (direction: CatalogueDirection, data: Any?) -> Unit,
) : ScaffoldListener {
    override fun onBackClick() = onBackClick.invoke()

    override fun onTitleClick() {
        onNavigate(CatalogueDirection.HOME, null)
    }

    override fun onChatClick() {}
}
