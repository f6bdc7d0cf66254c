/*
 * Fills the text column of a product tile card from a ProductTile3DataDto. Each optional field is
 * drawn only when present, so a tile with nothing but a name shows that name and the View link.
 * The top gap is computed from cardWidth. Taps reach the caller only from the View row, which
 * passes back the whole DTO through onProductClick.
 */
package com.brabevex.android.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.network.ProductTile3DataDto
import com.brabevex.android.util.AgoraTheme

/**
 * Text part of ProductTile3's card, below the overlapping image: title, subtitle, the price with
 * its struck-out price and discount, and a "View" link with an arrow that reports the tile.
 */
@Composable
internal fun ProductTileCardContent(
    cardWidth: Int,
    productTile3Data: ProductTile3DataDto,
    onProductClick: (ProductTile3DataDto) -> Unit
) {
    // Padding is set only on the sides and bottom. The top gap comes from the spacer, whose height
    // uses integer division: a cardWidth of 250 gives 250 / 3 + 16 = 99 dp, and 240 gives 96 dp.
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        // The image drawn over the card covers its upper part, so the text starts below it.
        Spacer(modifier = Modifier.height((cardWidth / 3 + 16).dp))
        // The title falls back to name, then to an empty string, so this line is always laid out.
        // It is capped at two lines with an ellipsis.
        Text(
            text = productTile3Data.title ?: productTile3Data.name ?: "",
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = AgoraTextStyle.P.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
        )
        // A null or empty subtitle is skipped entirely, leaving no blank line. A present one is
        // cut to one line.
        productTile3Data.subtitle?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AgoraTextStyle.Small.workSans.regular.setColor(AgoraTheme.colors.text)
            )
        }
        // Each of price, struck-out price and discount appears only when non-null, with 8 dp
        // between the ones present. All three are strings shown as given, with no formatting here.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            productTile3Data.price?.let {
                Text(text = it, style = AgoraTextStyle.P.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest))
            }
            productTile3Data.strikedOutPrice?.let {
                Text(
                    text = it,
                    textDecoration = TextDecoration.LineThrough,
                    style = AgoraTextStyle.Small.workSans.regular.setColor(AgoraTheme.colors.textLight)
                )
            }
            productTile3Data.discountPercentage?.let {
                Text(text = it, style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.brand))
            }
        }
        // Only this row is clickable, not the whole card.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable { onProductClick(productTile3Data) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "View", style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest))
            // The arrow has an empty description; the View text beside it labels the row.
            Icon(Icons.AutoMirrored.Filled.ArrowForward, "", Modifier.size(16.dp))
        }
    }
}
