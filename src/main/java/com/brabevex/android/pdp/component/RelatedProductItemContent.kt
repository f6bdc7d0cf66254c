/*
 * Renders one related-product tile as a clickable box that stacks a card and then a square
 * thumbnail, so the thumbnail draws over the card. The card's top padding and the text column's
 * top padding are each half of imageDimension, which pushes the card surface down under the image
 * and the text down below it. invoke builds the outer layout and hands Content to the card as its
 * content lambda. Any tap on the tile passes the held product to onProductClick.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextDecoration
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.navy3
import com.brabevex.android.component.DiscountTag
import com.brabevex.android.component.ProductTag
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const

/**
 * Draws one related product as a card with its square thumbnail overlapping the card's top half;
 * the whole item is one click target. Content draws the card's text: title, tag and price.
 */
internal class RelatedProductItemContent(
    private val onProductClick: (RelatedProduct) -> Unit,
    private val product: RelatedProduct,
    private val imageDimension: Int
) {

    /**
     * Because this is an operator invoke, a caller can draw the tile by calling the instance like
     * a function.
     */
    @Composable
    operator fun invoke() {
        // The click handler sits on the outer Box, so taps on either the card or the image reach
        // onProductClick with the same product.
        Box(modifier = Modifier.clickable {
            onProductClick(product)
        }) {
            // The padding comes after width in the chain, so it insets the drawn surface. For
            // example, imageDimension 160 gives a surface starting 80dp down and 158dp wide.
            Card(
                modifier = Modifier
                    .width(width = imageDimension.dp)
                    .padding(
                        start = 2.dp,
                        top = (imageDimension / 2).dp,
                        bottom = 10.dp
                    ),
                shape = RoundedCornerShape(
                    size = 8.dp
                ),
                backgroundColor = AgoraTheme.colors.background,
                elevation = 1.dp,
                content = { Content() }
            )
            // The thumbnail is drawn on top of the card, inside the same clickable box
            Box(modifier = Modifier) {
                val context = LocalContext.current
                // A null thumbnail URL is passed through as null data. With no fallback set, Coil
                // then shows the error painter, which here is the same placeholder.
                val request = ImageRequest.Builder(context)
                    .data(product.thumbnail?.url)
                    .crossfade(250)
                    .build()
                // The image is an imageDimension square cropped to fill, anchored at the box's
                // top-left. Its lower half overlaps the card surface, which starts at
                // imageDimension / 2.
                AsyncImage(
                    model = request,
                    contentDescription = "",
                    modifier = Modifier
                        .width(width = imageDimension.dp)
                        .height(height = imageDimension.dp),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }

    /**
     * The text column is padded down by another imageDimension / 2 inside the card, so the text
     * starts just below the image. With 160, the card starts at 80 and the text starts at 160.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .padding(top = (imageDimension / 2).dp, bottom = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title renders as empty text, and long titles are cut to one ellipsized line.
            Text(
                product.title ?: "",
                modifier = Modifier.padding(start = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AgoraTextStyle.P.workSans
                    .medium.setColor(gray8)
            )
            // Rent items get no tag. The refurbished line gets the minty "REFURBISHED" tag, and
            // every other non-rent line gets the navy "BRAND NEW" tag.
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
                // A null pricing, discount or value counts as 0.0, so the flag is false.
                true else false
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Rent items show the monthly rental and all others show the base price. Either
                // one shows empty text when missing.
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
                    // If the discount value is positive but its display text is null, the tag
                    // shows "0%".
                    DiscountTag(
                        discountText = product.pricing?.discountPercentage?.displayValue ?: "0%",
                        backgroundColor = "#FFFBDB".asColor,
                        textColor = "#555555".asColor,
                        modifier = Modifier.padding(end = 6.dp)
                    )

                    // A missing strike price returns from the Row lambda, so only the strike text
                    // is skipped. The discount tag emitted above still stays on screen.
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
