/*
 * Renders a product tile with an image laid over a rounded card, inside the Agora theme that the
 * caller picks. Both the card and the image take their width from the screen width. The card is
 * pushed down by a third of that width, so the image, drawn after it in the same Box, overlaps the
 * card's upper part. Taps report the product through one callback, which is also handed to the
 * card content.
 */
package com.brabevex.android.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.ProductTile3DataDto
import com.brabevex.android.util.AgoraTheme

@Composable
fun ProductTile3(
    productData: ProductTile3DataDto,
    onProductClick: (productData: ProductTile3DataDto) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    val mContext = LocalContext.current
    // Shared width in dp, 40dp narrower than the screen. On a 400dp screen this gives a 360dp-wide
    // card and image, and a 120dp top padding on the card.
    val imageDimension = LocalConfiguration.current.screenWidthDp - 40
    AgoraTheme(type = type) {
        AgoraSurface(modifier = modifier, color = Color.Transparent) {
            // Box stacks its children in order, so the image declared after the card is drawn over
            // it. The whole stack is the click target.
            Box(
                modifier = Modifier.clickable { onProductClick(productData) }
            ) {
                Card(
                    modifier = Modifier
                        .width(imageDimension.dp)
                        .padding(start = 0.dp, top = (imageDimension / 3).dp, end = 0.dp, bottom = 2.dp),

                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = AgoraTheme.colors.background,
                ) {
                    ProductTileCardContent(
                        cardWidth = imageDimension,
                        productTile3Data = productData,
                        onProductClick = onProductClick
                    )
                }

                Box {
                    // Only the width is fixed. Crop scaling fills that width, and the placeholder
                    // drawable shows until the image loads, then fades in over 250 ms.
                    AsyncImage(
                        model = ImageRequest.Builder(mContext)
                            .data(productData.image?.url)
                            .crossfade(250)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier.width(imageDimension.dp),
                        placeholder = painterResource(id = R.drawable.placeholder),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun ProductTileThreePreview() {
    // Previews the tile with a default-constructed DTO and a click handler that does nothing.
    val productData = ProductTile3DataDto()
    ProductTile3(productData = productData, onProductClick = {})
}
