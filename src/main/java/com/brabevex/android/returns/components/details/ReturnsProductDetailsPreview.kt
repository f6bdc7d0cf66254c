/*
 * Renders a single ReturnsProductDetails in the IDE preview with a background, so the row can be
 * inspected without real return data.
 */
package com.brabevex.android.returns.components.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.returns.models.ReturnsSummaryData.Companion.ProductsItem
import com.brabevex.android.returns.models.ReturnsSummaryData.Companion.Template

@Preview(showBackground = true)
@Composable
fun ReturnsProductDetailsPreview() {
    // The sample product has quantity 1, an empty name, no images, zero prices and voucher amount,
    // and a null status, and the info click does nothing.
    ReturnsProductDetails(
        product =
            ProductsItem(
                quantity = 1,
                template = Template(
                    name = "",
                    images = emptyList(),
                    offerPrice = 0f,
                    mrp = 0f
                ),
                status = null,
                voucherAmount = 0f
            ),
        onInfoClick = {},
    )
}
