/*
 * Handles a tap on a product tile. It logs a widget click with the product name, then opens
 * PdpActivity with the product's permalink as the "permaLink" extra.
 */
package com.brabevex.android.home

import android.content.Intent
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ProductTile3DataDto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.pdp.PdpActivity

internal class ProductTileClickListener(
    private val activity: LayoutActivity,
    private val widget: WidgetItemDto
) : (ProductTile3DataDto, CtaDto?) -> Unit {
    override fun invoke(data: ProductTile3DataDto, cta: CtaDto?) {
        activity.sendWidgetClickEvent(
            screenName = "Custom Layout Page",
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf(
                "product_name" to data.name
            )
        )

        val intent = Intent(activity.application, PdpActivity::class.java)
        // Put unconditionally, so a null permalink is still passed as the extra's value.
        intent.putExtra("permaLink", data.productPermalink)
        activity.startActivity(intent)
    }
}
