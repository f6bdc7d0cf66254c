/*
 * Opens the detail page of a tapped add-on product through the fragment, passing the widget's
 * name, or an empty string when it has none.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.home.WidgetItemDto

internal class AddOnProductOpenHandler(
    private val fragment: PdpMainFragment,
    private val widget: WidgetItemDto
) : (ProductTile5Dto) -> Unit {

    override fun invoke(product: ProductTile5Dto) {
        fragment.openPDPFromAddOns(
            product = product,
            widgetName = widget.widgetName ?: ""
        )
    }
}
