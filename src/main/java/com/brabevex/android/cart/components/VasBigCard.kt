/*
 * Composables that lay out a card for a VasItem and two rows of cart text: one for the product
 * count and one for the total price. Each public composable wraps its layout in AgoraTheme with
 * the caller's ThemeType, and the text styles take their color from AgoraTheme.colors inside that
 * wrapper. VasBigCard hands the item to VasBigCardContent in a top-start Column. The two rows
 * stand alone and take plain values from the caller.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.VasItem

/**
 * Applies AgoraTheme twice with the same type, once around the Column and once inside it. The
 * caller's modifier goes to both the Column and VasBigCardContent.
 */
@Composable
fun VasBigCard(
    data: VasItem,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {

    AgoraTheme(
        type = type
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AgoraTheme(
                type = type
            ) {
                VasBigCardContent(modifier, data)
            }
        }
    }

}

/**
 * Shows a fixed label and the item count; SpaceBetween with fillMaxWidth pushes the two texts to
 * opposite edges of the row.
 */
@Composable
fun SelectProductsRow(
    productCount: Int,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(
        type = type
    ) {
        Row(
            modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            /*Texts*/
            Text(
                text = "Select Products to Apply",
                style = AgoraTextStyle.H14.workSans.medium
                    .setColor(AgoraTheme.colors.textDarkest)
                    .setTextAlignment(TextAlign.Start),
                modifier = Modifier
            )
            // Uses the singular only for exactly one. For example, 1 gives "1 item", 0 gives "0
            // items" and 3 gives "3 items", and a negative count is shown as given.
            Text(
                text = if (productCount == 1) "1 item" else "$productCount items",
                style = AgoraTextStyle.Small.workSans.regular
                    .setColor(AgoraTheme.colors.textDarkest)
                    .setTextAlignment(TextAlign.Start),
                modifier = Modifier
            )
        }
    }
}

/**
 * Takes both prices as ready-made strings, so no number or currency formatting happens here.
 */
@Composable
fun TotalsPriceRow(
    price: String,
    strikedPrice: String?,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(
        type = type
    ) {
        Row(
            modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width the other two texts leave, which places the
            // struck and current prices at the right end of the row.
            Text(
                text = "Total Amount:",
                style = AgoraTextStyle.H14.workSans.medium
                    .setColor(AgoraTheme.colors.textDarkest)
                    .setTextAlignment(TextAlign.Start),
                modifier = Modifier.weight(1f)
            )
            // A null strikedPrice becomes an empty string, so this text draws no characters but
            // still keeps its 8 dp end padding before the price.
            Text(
                text = strikedPrice?:"",
                style = AgoraTextStyle.P.workSans.regular
                    .setColor(AgoraTheme.colors.textDarkest)
                    .setTextAlignment(TextAlign.Start),
                textDecoration = TextDecoration.LineThrough,
                modifier = Modifier
                    .padding(end = 8.dp)
            )
            Text(
                text = price,
                style = AgoraTextStyle.H14.workSans.semiBold
                    .setColor(AgoraTheme.colors.textDarkest)
                    .setTextAlignment(TextAlign.Start),
                modifier = Modifier
            )
        }
    }
}

@Preview
@Composable
private fun BigAssVasPreview() {
    AgoraTheme {
    }
}


@Preview
@Composable
private fun SelectProductsRowPrev() {
    AgoraTheme() {
    }
}

@Preview
@Composable
private fun TotalRowPrev() {
    AgoraTheme() {
    }
}
