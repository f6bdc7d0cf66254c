/*
 * Draws one product tile as a square remote image overlapping the top half of a rounded card. The
 * card lists the tag, name, optional vertical tag, price, discount with struck-out price, delivery
 * text and variant count. Any null field on the DTO falls back to a fixed sample literal, so a
 * tile with empty data still fills every row. A tap anywhere on the tile calls onProductClick. In
 * wishlist mode a delete icon also appears and calls onDeleteClick with the same product.
 */
package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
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
import com.brabevex.android.common.ui.theme.Black
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.ProductTile4DataDto
import com.brabevex.android.util.AgoraTheme

import java.util.Locale

/**
 * The default imageDimension splits the screen width, less 54 dp, between two tiles using integer
 * division. For example, a 412 dp screen gives (412 - 54) / 2 = 179 dp for both the image and the
 * card width.
 */
@Composable
fun ProductTile4(
    type: ThemeType = ThemeType.GENERIC,
    productData: ProductTile4DataDto,
    imageDimension: Int = (LocalConfiguration.current.screenWidthDp - 54) / 2,
    onProductClick: (ProductTile4DataDto) -> Unit,
    modifier: Modifier = Modifier,
    isFromWishlist: Boolean = false,
    onDeleteClick: (ProductTile4DataDto) -> Unit
) {
    // The theme type is applied here, so AgoraTheme.colors inside the tile (the card background)
    // resolves against it.
    AgoraTheme(type) {
        // The outer 8/8/8/6 dp padding is appended to the caller's modifier rather than replacing
        // it, so caller modifiers apply first.
        AgoraSurface(
            modifier = modifier.run {
                padding(8.dp, 8.dp, 8.dp, 6.dp)
            },
            color = Color.Transparent
        ) {
            // This clickable wraps both the card and the image, so taps on either report the whole
            // productData.
            Box(modifier = Modifier.clickable {
                onProductClick(productData)
            }) {
                // The card starts halfway down the image, which is drawn over it below
                Card(
                    modifier = Modifier
                        .width(width = imageDimension.dp)
                        .padding(2.dp, (imageDimension/2).dp, 0.dp, 10.dp),
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = AgoraTheme.colors.background,
                    elevation = 6.dp
                ) {
                    // This column adds a second top padding of half the image size, so text starts
                    // where the image ends. For example, with 179 dp the card begins at 89 dp and
                    // its content at 178 dp, just under the 179 dp image.
                    Column(
                        Modifier
                            .padding(0.dp, (imageDimension/2).dp, 0.dp, 10.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This small card is inset 16 dp from the start only, so it sits as a tab
                        // above the divider that follows.
                        Card(
                            modifier = Modifier
                                .padding(16.dp, 10.dp, 0.dp, 0.dp),
                            shape = RoundedCornerShape(
                                topStart = 10.dp,
                                topEnd = 10.dp,
                            ),
                            backgroundColor = "#F3F3F3".getAsColor()
                        ) {
                            Text(
                                text = productData.tag ?: "Best Seller",
                                modifier = Modifier.padding(16.dp, 5.dp, 16.dp, 5.dp),
                                style = TextStyle(
                                    color = "#555555".getAsColor(),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight(500)
                                )
                            )
                        }
                        // The full-width 1 dp line runs directly under the tag tab.
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background("#F3F3F3".getAsColor()))
                        // A single blank line is appended and maxLines is 2, so a one-line name
                        // still takes two lines and tiles in a row stay the same height. A longer
                        // name wraps and is ellipsized after its second line.
                        Text(
                            text = (productData.name ?: "Pico Bedside table").addEmptyLines(1),
                            modifier = Modifier.padding(16.dp, 10.dp, 16.dp, 8.dp),
                            color = "#222222".getAsColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        // The vertical tag is drawn only for a non-null, non-empty value, and it
                        // is shown in upper case using the root locale.
                        if(!productData.verticalTag.isNullOrEmpty()) {
                            ProductTag(
                                productData.verticalTag?.uppercase(Locale.ROOT) ?: "REFURBISHED",
                                "#CEEDF0".getAsColor(),
                                "#555555".getAsColor(),
                            )
                        }
                        // The price gets 8 dp of top spacing only when the vertical tag above it
                        // is present, so the gap stays even either way.
                        Text(
                            text = productData.price ?: "₹ 14,999",
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = if (productData.verticalTag.isNullOrEmpty()) 0.dp else 8.dp,
                            ),
                            style = TextStyle(
                                color = "#222222".getAsColor(),
                                fontWeight = FontWeight.Bold
                            )
                        )
                        // SpaceBetween spreads the discount badge and the struck-out price across
                        // the row. The 6 dp end padding keeps them apart when there is no extra
                        // width.
                        Row(
                            modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            DiscountTag(
                                productData.discountPercentage ?: "- 30%",
                                "#FFFBDB".getAsColor(),
                                "#555555".getAsColor(),
                                Modifier.padding(end = 6.dp)
                            )
                            // The line-through decoration marks this as the price before the
                            // discount.
                            Text(
                                text = productData.strikedOutPrice ?: "₹ 29,200",
                                style = TextStyle(
                                    color = "#BCBCBC".getAsColor(),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight(500),
                                    textDecoration = TextDecoration.LineThrough
                                )
                            )
                        }
                        Text(
                            text = productData.deliveryDate ?: "Delivery by 19 Jul",
                            modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 0.dp),
                            style = TextStyle(
                                color = "#555555".getAsColor(),
                                fontSize = 10.sp,
                                fontWeight = FontWeight(400)
                            )
                        )
                        // The variant text and the optional delete icon share this row, aligned to
                        // the top.
                        Row(
                            modifier = Modifier.padding(top = 5.dp),

                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = productData.variantCount ?: "+4 more variants",
                                modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp),
                                style = TextStyle(
                                    color = "#999999".getAsColor(),
                                    fontSize = 10.sp,
                                ),
                                fontWeight = FontWeight(400)
                            )
                            if(isFromWishlist){
                                // The icon is fixed at 20 dp and takes weight 2 of the row's
                                // remaining width. Its own clickable handles taps on the icon and
                                // calls onDeleteClick.
                                Icon(painter = painterResource(id = R.drawable.ic_delete_icon), contentDescription = "delete", modifier = Modifier
                                    .height(20.dp)
                                    .width(20.dp)
                                    .weight(2f)
                                    .clickable {
                                        onDeleteClick(productData)
                                    }, tint = Black)
                            }
                        }
                    }
                }
                // The image is declared after the card inside the same Box, so it is drawn on top
                // of the card's upper half.
                Box {
                    // The image is a crossfaded square of imageDimension, cropped to fill. The
                    // placeholder drawable shows while loading and also when loading fails.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(productData.image?.url)
                            .crossfade(250)
                            .build(),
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
    }
}

/**
 * Appends the given number of newline characters to the string. Zero returns the text unchanged,
 * and a negative count makes String.repeat throw IllegalArgumentException.
 */
fun String.addEmptyLines(lines: Int): String {
    return this + "\n".repeat(lines)
}

@Preview
@Composable
fun ProductTileFourPreview() {
    // The preview uses an empty DTO, so the tile shows the literal fallback texts. With
    // isFromWishlist false, no delete icon is drawn.
    ProductTile4(productData = ProductTile4DataDto(), onProductClick = {}, isFromWishlist = false, onDeleteClick = {})
}
