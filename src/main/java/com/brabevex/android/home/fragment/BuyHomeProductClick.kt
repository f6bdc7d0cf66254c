/*
 * Click handler for a product tile inside one buy home widget. It sends a widget click event
 * carrying the product name, then opens PdpActivity with the product's permalink.
 */
package com.brabevex.android.home.fragment

import android.content.Intent
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ProductTile3DataDto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.pdp.PdpActivity

class BuyHomeProductClick(
    private val fragment: BuyHomeFragment,
    private val widget: WidgetItemDto
) : (ProductTile3DataDto, CtaDto?) -> Unit {
    /**
     * The CtaDto argument is not used; every click opens the product page.
     */
    override fun invoke(data: ProductTile3DataDto, dto: CtaDto?) {

        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            "Buy Home Page",
            widget.id,
            widget.widgetName,
            hashMapOf(
                "product_name" to data.name
            )
        )
        val intent = Intent(fragment.context, PdpActivity::class.java)
        // The permalink travels under the extra key "permaLink".
        intent.putExtra("permaLink", data.productPermalink)
        fragment.startActivity(intent)
    }
}
