/*
 * Draws one product card: a square thumbnail overlapping the top half of a rounded card that holds
 * the name, an optional line-of-product tag, a price and, when discounted, a discount chip with a
 * struck-through price. ProductTile1 lays this out by stacking the card and the image in one Box,
 * and it picks the price field from the product group string. ProductTag, ProductTagReversed,
 * ProductTagHangFromTop and DiscountTag are chips built the same way, a zero-elevation Card around
 * padded Text, and differ in corner shape, padding and font weight. ProductTile1 wraps itself in
 * AgoraTheme, so the AgoraTheme.colors it reads resolve to the chosen theme type.
 */
package com.brabevex.android.component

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.home.LineOfProduct
import com.brabevex.android.home.toLineOfProductEnum
import com.brabevex.android.home.toProductTagBackgroundColor
import com.brabevex.android.home.toProductTagText
import com.brabevex.android.network.home.ProductTile1DataV2Dto
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const

/**
 * The whole tile is one click target that passes productData back unchanged; type only selects the
 * theme applied around the tile.
 */
@Composable
fun ProductTile1(productData: ProductTile1DataV2Dto,
                 onProductClick: (ProductTile1DataV2Dto) -> Unit,
                 modifier: Modifier = Modifier,
                 type: ThemeType = ThemeType.GENERIC){

    // One value drives both the image side (192dp) and the two 96dp top paddings below, so the
    // card begins at the image's midpoint and its text begins at the image's bottom edge; changing
    // it keeps that alignment.
    val imageDimension = 192

    AgoraTheme(themeType = type) {
        AgoraSurface(
            modifier = modifier
                .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 6.dp),
            color = Color.Transparent
        ) {
            // Box stacks its children in order, so the Card is drawn first and the image Box after
            // it, on top; the clickable covers both.
            Box(modifier = Modifier.clickable { onProductClick(productData) },) {
                // The padding sits before Card's own background in the modifier chain, so the
                // visible card surface starts 96dp below the top of the Box, behind the lower half
                // of the image.
                Card(
                    modifier = Modifier
                        .width(imageDimension.dp)
                        .padding(top = (imageDimension / 2).dp, bottom = 2.dp),
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = AgoraTheme.colors.background,
                ) {
                    // This second 96dp top padding is measured from the card's top, which is
                    // already 96dp down, so the first line of content lands at 192dp, just under
                    // the image.
                    Column(
                        modifier = Modifier
                            .padding(top = (imageDimension / 2).dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null name falls back to a fixed sample name; longer names are cut to
                        // one line with an ellipsis.
                        Text(
                            text = productData.name ?: "Pico Bedside table",
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 0.dp,
                                    end = 16.dp,
                                    bottom = 8.dp
                                ),
                            color = "#222222".getAsColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        // The tag text comes from mapping the raw lineOfProduct string to the
                        // enum; an unmapped or null string gives no text and no tag.
                        val productName = productData.lineOfProduct?.toLineOfProductEnum()?.toProductTagText()
                        if(!productName.isNullOrEmpty()) {
                            // The tag background comes from the same enum mapping as the text, so
                            // the tag's label and color always match.
                            val lineOfProduct = (productData.lineOfProduct?.toLineOfProductEnum() ?: LineOfProduct.RENT).toProductTagBackgroundColor()

                            // No start padding is given, so the tag's square left side touches the
                            // card's left edge while its rounded right side points inward.
                            ProductTag(
                                productName,
                                lineOfProduct,
                                "#555555".getAsColor()
                            )
                        }
                        // The 10dp gap depends on whether the raw lineOfProduct string is empty,
                        // not on whether a tag was drawn, so an unmapped non-empty value still
                        // gets the gap.
                        Row(
                            modifier = Modifier.padding(
                                start = 14.dp,
                                top = if(productData.lineOfProduct.isNullOrEmpty()) 0.dp else 10.dp,
                                end = 14.dp,
                                bottom = 24.dp
                            ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // BUY_NEW and BUY_REFURBISHED show basePrice; any other value,
                            // including null, shows monthlyRental. For example, a null
                            // lineOfProduct with monthlyRental "₹ 999" shows "₹ 999". A missing
                            // display value shows just the rupee sign.
                            Text(
                                text = (if (productData.lineOfProduct != Const.ProductGroup.BUY_NEW.value &&
                                    productData.lineOfProduct != Const.ProductGroup.BUY_REFURBISHED.value)
                                    productData.pricing?.monthlyRental?.displayValue else
                                    productData.pricing?.basePrice?.displayValue) ?: "₹ ",
                                style = TextStyle(
                                    color = "#222222".getAsColor(),
                                    fontWeight = FontWeight.Bold
                                )
                            )

                            // Starts at 0.0 so that null pricing, a null discountPercentage or a
                            // null value all leave the discount hidden.
                            var discountPercentage = 0.0
                            if (productData.pricing != null) {
                                if (productData.pricing?.discountPercentage != null) {
                                    if (productData.pricing?.discountPercentage?.value != null) {
                                        discountPercentage = productData.pricing?.discountPercentage?.value ?: 0.0
                                    }
                                }
                            }

                            // Only a strictly positive value shows the chip and strike price; 0.0
                            // or a negative value shows neither.
                            if(discountPercentage > 0.0)
                            {
                                // The chip shows the server's display string, not the numeric
                                // value checked above, and falls back to "0%" if that string is
                                // null.
                                DiscountTag(
                                    discountText = productData.pricing?.discountPercentage?.displayValue ?: "0%",
                                    backgroundColor = AgoraTheme.colors.refurbishedBackground,
                                    textColor = "#555555".getAsColor(),
                                    modifier = Modifier.padding(horizontal = 6.dp)
                                )

                                // The original price is shown small, grey and struck through after
                                // the chip, and falls back to the rupee sign alone.
                                Text(
                                    text = productData.pricing?.strikePrice?.displayValue ?: "₹ ",
                                    style = TextStyle(
                                        color = "#BCBCBC".getAsColor(),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.W500,
                                        textDecoration = TextDecoration.LineThrough
                                    )
                                )
                            }
                        }
                    }
                }

                // Only the top corners are rounded, at the card's 8dp radius, so the image's top
                // matches the card's curve while its bottom stays square over the card.
                Box(
                    modifier = Modifier
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 8.dp,
                            )
                        )
                ) {
                    // A null thumbnail URL becomes an empty request, which ends on the error
                    // painter; the placeholder is the same drawable for loading and error, and
                    // Crop fills the 192dp square.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(productData.thumbnail?.url ?: "")
                            .crossfade(250)
                            .build(),
                        placeholder = painterResource(id = R.drawable.placeholder),
                        error = painterResource(id = R.drawable.placeholder),
                        contentDescription = "",
                        modifier = Modifier
                            .width(imageDimension.dp)
                            .height(imageDimension.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}

/**
 * isOnRight rounds the right-side corners by 20dp, and false mirrors this to the left. The default
 * textStyle is built from textColor, so passing a textStyle makes textColor unused.
 */
@Composable
fun ProductTag(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    textStyle: TextStyle = TextStyleUtil.setColor(
        AgoraTextStyle.Tiny.workSans.semiBold,
        textColor
    ),
    isOnRight: Boolean = true,
    modifier: Modifier = Modifier
) {
    val shape = if (isOnRight) {
        RoundedCornerShape(topStart = 0.dp, topEnd = 20.dp, bottomEnd = 20.dp, bottomStart = 0.dp)
    } else RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 0.dp,
        bottomEnd = 0.dp,
        bottomStart = 20.dp
    )
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
            style = textStyle
        )
    }
}

/**
 * Left corners are rounded, as in ProductTag with isOnRight false. The caller's modifier is
 * chained onto the Text ahead of its padding, while the Card gets a plain Modifier.
 */
@Composable
fun ProductTagReversed(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    val shape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 20.dp)
    Card(
        modifier = Modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    ) {
        Text(
            text = text,
            modifier = modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            style = TextStyleUtil.setColor(
                AgoraTextStyle.Tiny.workSans.semiBold,
                textColor
            )
        )
    }
}

/**
 * Only the bottom corners are rounded, by 10dp, so the chip reads as hanging from an edge above
 * it; it uses medium weight rather than semi-bold.
 */
@Composable
fun ProductTagHangFromTop(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    val shape =
        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp)
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            style = TextStyleUtil.setColor(
                AgoraTextStyle.Tiny.workSans.medium,
                textColor
            )
        )
    }
}

/**
 * All four corners use a 10dp radius, giving a pill that sits inline in the price row.
 */
@Composable
fun DiscountTag(
    discountText: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(10.dp)
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    ) {
        Text(
            text = discountText,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            style = TextStyleUtil.setColor(
                AgoraTextStyle.Tiny.workSans.semiBold,
                textColor
            )
        )
    }
}


/**
 * Renders the tile with a default-constructed DTO, so any fields it leaves null show the fallbacks
 * above, and the click does nothing.
 */
@Preview(showSystemUi = true)
@Composable
fun ProductTileOnePreview() {
    ProductTile1(
        productData = ProductTile1DataV2Dto(),
        {})
}
