/*
 * Click action that navigates to LOGIN with false as its data, where the other clicks pass null.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.zenith.plp.CatalogueDirection

class NavigateToLoginClick(
    private val onNavigate: (direction: CatalogueDirection, data: Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(CatalogueDirection.LOGIN, false)
    }
}
