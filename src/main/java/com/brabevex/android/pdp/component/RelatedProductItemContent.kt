package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.navy3
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextDecoration
import com.brabevex.android.component.DiscountTag
import com.brabevex.android.component.ProductTag
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.Const

class RelatedProductItemContent(
    private val imageDimension: Int,
    private val product: RelatedProduct
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .padding(top = (imageDimension / 2).dp, bottom = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title renders as empty text, and long titles are cut to one line with an
            // ellipsis.
            Text(
                product.title ?: "",
                modifier = Modifier.padding(start = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AgoraTextStyle.P.workSans
                    .medium.setColor(gray8)
            )
            // Rent items get no tag. Any other line, including a null one, is labelled "BRAND NEW"
            // unless it is refurbished.
            if (product.lineOfProduct != Const.ProductGroup.RENT.value)
                ProductTag(
                    if (product.lineOfProduct == Const.ProductGroup.BUY_REFURBISHED.value) "REFURBISHED" else "BRAND NEW",
                    if (product.lineOfProduct == Const.ProductGroup.BUY_REFURBISHED.value) minty3 else navy3,
                    gray7,
                    modifier = Modifier
                        .padding(top = 8.dp)
                )

            // The discount tag and strike price are only shown for a positive discount
            val priceFormatted = if ((product.pricing?.discountPercentage?.value ?: 0.0) > 0.0)
                true else false
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Rent items show the monthly rental and all other lines show the base price. A
                // missing value renders empty text.
                Text(
                    text = if (product.lineOfProduct == Const.ProductGroup.RENT.value) {
                        product.pricing?.monthlyRental?.displayValue ?: ""
                    } else {
                        product.pricing?.basePrice?.displayValue ?: ""
                    },
                    modifier = Modifier,
                    style = AgoraTextStyle.P.workSans.semiBold
                        .setColor(gray8),
                )
                if (priceFormatted) {
                    // A positive discount with no display value still shows the tag, reading "0%".
                    DiscountTag(
                        text = product.pricing?.discountPercentage?.displayValue ?: "0%",
                        bgColor = "#FFFBDB".asColor,
                        txtColor = "#555555".asColor,
                        modifier = Modifier.padding(end = 6.dp)
                    )

                    // A missing strike price returns from the Row lambda, so only this text is
                    // skipped; the price and the discount tag above still show.
                    Text(
                        text = product.pricing?.strikePrice?.displayValue ?: return@Row,
                        modifier = Modifier,
                        style = AgoraTextStyle.Tiny.workSans.medium
                            .setTextDecoration(TextDecoration.LineThrough)
                            .setColor(gray4)
                    )
                }
            }
        }
    }
}
