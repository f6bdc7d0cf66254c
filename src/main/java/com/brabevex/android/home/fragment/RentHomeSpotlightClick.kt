/*
 * Reacts to a spotlight product tile tap in two steps. It first logs a widget click for the host
 * screen, then opens the product page for that tile's permalink.
 */
package com.brabevex.android.home.fragment

import android.content.Intent
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ProductTile3DataDto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.pdp.PdpActivity

/**
 * Opens the product page for a tapped spotlight tile. The CtaDto argument is ignored.
 */
internal class RentHomeSpotlightClick(
    private val fragment: RentHomeFragment,
    private val widget: WidgetItemDto
) : (ProductTile3DataDto, CtaDto?) -> Unit {
    /**
     * The host must be HomeActivity, because any other host makes the cast throw
     * ClassCastException. The click event, tagged with product_name, is sent before the navigation
     * starts.
     */
    override fun invoke(productData: ProductTile3DataDto, cta: CtaDto?) {
        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            screenName = "Rent Home Page",
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf(Pair("product_name", productData.name))
        )
        val intent = Intent(fragment.context, PdpActivity::class.java)
        // The product page reads the product from the "permLink" extra named here, keyed
        // "permaLink".
        intent.putExtra("permaLink", productData.productPermalink)
        fragment.startActivity(intent)
    }
}
