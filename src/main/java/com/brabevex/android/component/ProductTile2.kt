/*
 * Renders a product tile in which a square image overlaps the top half of a clickable card that
 * shows the product name. ProductTile2 applies the requested theme and then layers two children in
 * one Box: the card is pushed down by half the image size, and the image is drawn on top. A click
 * on the card passes the same productData back through onProductClick. PreviewProductTileTwo shows
 * the tile in the IDE using a default DTO.
 */
package com.brabevex.android.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.yellow7
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.ProductTile2DataDto
import com.brabevex.android.util.AgoraTheme

/**
 * A null name is shown as empty text, and a null image URL is sent to CloudinaryHelper as an empty
 * string.
 */
@Composable
internal fun ProductTile2(
    type: ThemeType = ThemeType.GENERIC,
    productData: ProductTile2DataDto,
    onProductClick: (productInfoApi: ProductTile2DataDto) -> Unit,
    modifier: Modifier = Modifier,
) {

    AgoraTheme(
        themeType = type
    ) {
        // The surface is transparent and has zero elevation, so only the card and the image are
        // visible; the start padding is narrower than the other three sides.
        AgoraSurface(
            modifier = modifier.padding(
                start = 4.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            color = Color.Transparent,
            elevation = 0.dp,
            elevationColor = yellow7
        ) {
            // This one value sets the image width and height and the card width; at 192 the card
            // is offset by 96dp and the spacer is 104dp.
            val imageDimension = 192
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The padding comes before clickable and the card background, so the card's
                // surface and click area start 96dp below the top of the Box.
                Card(
                    modifier = Modifier
                        .width(imageDimension.dp)
                        .padding(top = (imageDimension / 2).dp, bottom = 2.dp)
                        .clickable {
                            onProductClick(productData)
                        },
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = AgoraTheme.colors.background
                ) {
                    Column(modifier = Modifier.padding(4.dp), horizontalAlignment = Alignment.Start) {
                        // The text starts 96 + 4 + 104 = 204dp below the top of the Box, which is
                        // 12dp under the 192dp image.
                        Spacer(modifier = Modifier.height((imageDimension / 2 + 8).dp))
                        Text(
                            productData.name ?: "",
                            style = AgoraTextStyle.P.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest),
                            maxLines = 2
                        )
                    }
                }
                // Image overlaps the top half of the card
                Box {
                    // Requests a 500-pixel-wide transformed image, crops it to fill the square,
                    // and uses the placeholder drawable both while loading and on error.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(
                                CloudinaryHelper.getTransformedWidthUrl(
                                    productData.image?.url ?: "", 500
                                )
                            )
                            .crossfade(250)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .width(imageDimension.dp)
                            .height(imageDimension.dp),
                        placeholder = painterResource(R.drawable.placeholder),
                        error = painterResource(R.drawable.placeholder),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}

@Preview()
@Composable
fun PreviewProductTileTwo() {
    // Uses the default GENERIC theme type and a click handler that does nothing.
    ProductTile2(
        productData = ProductTile2DataDto(),
        onProductClick = {}
    )
}
