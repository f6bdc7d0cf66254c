/*
 * Draws one shopping-cart row and a compact quantity stepper. CartProductItem lays out the
 * product's first hero image with an optional out-of-stock overlay, then the name, a stepper and a
 * Remove action, and a dashed divider below. Every tap is handed to the ProductModifierListener
 * together with the row's own CartItemDto, so the caller applies the change and later passes new
 * data back in. A row shows its spinner only when both its local tap flag and the caller's
 * isButtonLoading are set. QuantityModifierCartItem is a separate stepper that swaps the count for
 * a spinner and ignores taps while loading.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.unlmtdBlue2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.android.zenith.network.catalogue.Product
import com.brabevex.zenith.R
import com.brabevex.zenith.plp.screen.QuantityModifierPdp
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.DashedLine
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdLightText
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.util.Util

/**
 * Has no state of its own beyond the tap flag, so what it shows depends entirely on data and
 * isButtonLoading from the caller. The caller should pass isButtonLoading as true while a cart
 * change is in flight.
 */
@Composable
fun CartProductItem(
    modifier: Modifier = Modifier,
    listener: ProductModifierListener,
    data: CartItemDto,
    isButtonLoading: Boolean = false
) {
    // Plain number turned into dp where used. The image height is derived from it: 100 * 0.667
    // gives a 66.7dp tall, roughly 3:2 frame.
    val imageWidth = 100
    // Set by a tap on this row's stepper, and shown only while the screen's cart call runs, so a
    // failed call, which leaves the row's data as it was, frees the stepper again.
    var isLoading by remember(data) { mutableStateOf(false) }
    ZenithTheme {
        Column(
            modifier = modifier, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The test is != true, so a null isOutOfStock counts as in stock here and gets the
                // translucent white backing. Only an explicit true leaves the backing transparent.
                Box(
                    modifier = Modifier
                        .background(if (data.isOutOfStock != true) white.copy(alpha = 0.5f) else Color.Transparent)
                        .width(imageWidth.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // getOrNull(0) avoids an index error when heroImages is empty. A missing
                    // product or image falls back to an empty string before the https prefix and
                    // the width-500 transform are applied. Coil loads the result with a 250 ms
                    // crossfade and Crop scaling into the fixed frame.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(
                                CloudinaryHelper.getTransformedWidthUrl(
                                    Util.ensureHttpsPrefix(
                                        data.product?.heroImages?.getOrNull(
                                            0
                                        ) ?: ""
                                    ), 500
                                )
                            ).crossfade(250)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .width(imageWidth.dp)
                            .height((imageWidth * 0.667).dp)
                            .background(if (data.isOutOfStock != true) Color.White else Color.Transparent),
                        contentScale = ContentScale.Crop
                    )
                    // Needs an explicit true, so rows with a null flag get no overlay even though
                    // they also get no stepper below.
                    if (data.isOutOfStock == true) {
                        // Sized to its text's intrinsic size and centred on the image, so the
                        // tinted label covers only a band of the picture, not the whole frame.
                        Box(
                            modifier = Modifier
                                .background(unlmtdBlue2.copy(alpha = .8f))
                                .width(IntrinsicSize.Max)
                                .height(IntrinsicSize.Max)
                                .align(Alignment.Center),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                "OUT OF STOCK",
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = ZenithTextStyle.P.montserrat.regular.setColor(
                                    white.copy(
                                        alpha = 0.8f
                                    )
                                )
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Falls back to the literal ":)" when either the product or its name is null.
                    Text(
                        text = data.product?.name ?: ":)", modifier = Modifier
                            .padding(bottom = 8.dp), style = ZenithTextStyle.H14.montserrat.regular.setColor(
                            white
                        )
                    )
                    // Shown only for an explicit false. With a null flag the row shows neither
                    // this stepper nor the out-of-stock label, but it still offers Remove.
                    if (data.isOutOfStock == false) {
                        QuantityModifierPdp(
                            modifier = Modifier
                                .width(IntrinsicSize.Max)
                                .padding(bottom = 8.dp),
                            itemQuantity = data.quantity ?: -1,
                            onIncrementClick = {
                                isLoading = true
                                listener.onIncrement(data)
                            },
                            onDecrementClick = {
                                isLoading = true
                                listener.onDecrement(data)
                            },
                            isLoading = isLoading && isButtonLoading,
                        )
                    }
                    // Unlike the stepper, this row has no loading check, so onDelete is called on
                    // every tap, even while a quantity change is pending.
                    Row(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .clickable {
                                listener.onDelete(data)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Delete, contentDescription = "Delete Item",
                            tint = unlmtdLightText
                        )
                        Text(
                            text = "Remove",
                            modifier = Modifier.height(IntrinsicSize.Max),
                            style = ZenithTextStyle.H14.montserrat.regular.setColor(white)
                        )
                    }
                }
            }
            // Drawn inside each item's Column, so every row, including the last, ends with its own
            // divider.
            DashedLine(
                color = lightText, height = 1.dp, dashWidth = 16f,
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
    }
}

/**
 * Design-time render of a long, wrapping product name with a remote image. The listener callbacks
 * do nothing, so taps have no effect here.
 */
@Preview(showBackground = true)
@Composable
private fun CartProductItemPrev() {
    ZenithTheme {
        CartProductItem(
            modifier = Modifier
                .padding(all = 16.dp)
                .fillMaxWidth(),
            listener = object : ProductModifierListener {
                override fun onIncrement(product: CartItemDto) {
                }

                override fun onDecrement(product: CartItemDto) {
                }

                override fun onDelete(product: CartItemDto) {
                }
            },
            data = CartItemDto(
                product = Product(
                    name = "Teak Wood Sofa With 2 Seater Teak Wood Sofa With 2 Seater",
                    heroImages = listOf(
                        "https://fastly.picsum.photos/id/501/536/354.jpg?hmac=DOqdyHVdiLW0uBrahRQ5tGscWe_bUpWR0QUzfG1wH0w"
                    )
                )
            )
        )
    }
}

/**
 * Pure display plus callbacks: it never changes itemQuantity itself and leaves any lower or upper
 * bound to the caller. The Card is fixed at 24dp tall and only as wide as its content.
 */
@Composable
fun QuantityModifierCartItem(
    modifier: Modifier = Modifier,
    itemQuantity: Int,
    onIncrementClick: () -> Unit,
    onDecrementClick: () -> Unit,
    isLoading: Boolean = false,
) {
    // A 1dp light-text outline around a 12dp-radius shape. Half of the 24dp height gives fully
    // rounded ends.
    val stroke = BorderStroke(1.dp, unlmtdLightText)
    val shape = RoundedCornerShape(12.dp)
    Card(
        modifier
            .height(24.dp)
            .width(IntrinsicSize.Max),
        shape = shape,
        border = stroke
    ) {
        Row(
            modifier = Modifier
                .background(unlmtdPurple11)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decrement sits at the start of the row. SpaceBetween pushes the two buttons to the
            // edges with the count or spinner between them.
            Image(
                painter = painterResource(id = R.drawable.ic_minus_no_circle),
                contentDescription = "Decrement Button",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable {
                        // Taps that arrive while loading are dropped, not queued, so the user has
                        // to tap again once loading ends.
                        if (!isLoading) {
                            onDecrementClick()
                        }
                    }
            )

            // The spinner slides in vertically while the count fades out. Both transitions run
            // together, so the Row can briefly hold both and grow wider during the switch.
            AnimatedVisibility(
                visible = isLoading,
                modifier = Modifier
                    .height(24.dp)
                    .padding(8.dp),
                enter = slideInVertically(),
                exit = slideOutVertically()
            ) {
                CircularProgressIndicator(
                    Modifier
                        .height(24.dp)
                        .width(IntrinsicSize.Max),
                    strokeWidth = 4.dp
                )
            }

            AnimatedVisibility(
                visible = !isLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Prints itemQuantity exactly as given, including zero or negative values.
                Text(
                    text = itemQuantity.toString(), modifier = Modifier.width(
                        IntrinsicSize.Max
                    ),
                    color = white,
                    style = ZenithTextStyle.P.montserrat.semiBold.setTextAlignment(
                        TextAlign.Center
                    )
                )
            }

            Image(
                painter = painterResource(id = R.drawable.ic_plus_no_circle),
                contentDescription = "Increment Button",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clickable {
                        // Same loading guard as decrement, so neither button can fire a second
                        // request while one is in progress.
                        if (!isLoading) {
                            onIncrementClick()
                        }
                    }
            )
        }
    }
}

@Preview
@Composable
private fun QtyModifierPrev() {
    ZenithTheme {

    }
}
