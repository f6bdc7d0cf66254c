/*
 * Renders one product tile for a listing grid, with an image, a title, a cart control and a
 * details link, all driven by the PlpTileData passed in plus a loading flag and the current cart
 * count. The tile holds no state of its own: every tap is forwarded to a caller callback with the
 * same data object, so the caller must change count or isLoading and recompose to move the control
 * on. Availability is checked before anything else, so an unavailable item shows a faded image, a
 * banner and a notify button whatever its count or loading flag. PlpTilePreview draws one tile
 * with fixed sample data for the IDE preview.
 */
package com.brabevex.zenith.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdIndigo
import com.brabevex.zenith.ui.unlmtdPurple2
import com.brabevex.zenith.ui.unlmtdPurple4
import com.brabevex.zenith.ui.unlmtdVasFlexi
import com.brabevex.zenith.ui.white
import com.brabevex.zenith.util.Util

/**
 * The default imageWidth takes half of the screen width after subtracting 54 dp, using integer
 * division, so a 360 dp screen gives (360 - 54) / 2 = 153 dp and a 375 dp screen gives 321 / 2 =
 * 160 dp. The result fixes the width of the whole card, not just the image.
 */
@Composable
fun PlpTile(
    modifier: Modifier = Modifier,
    data: PlpTileData,
    isLoading: Boolean,
    count: Int,
    imageWidth: Int = (LocalConfiguration.current.screenWidthDp - 54) / 2,
    onAddToCartClick: (PlpTileData) -> Unit,
    onViewDetailsClicked: (PlpTileData) -> Unit,
    onIncrementCartClick: (PlpTileData) -> Unit,
    onDecrementCartClick: (PlpTileData) -> Unit,
    onNotifyMeClick: (PlpTileData) -> Unit,
) {

    // The card background switches to the indigo colour as soon as the item has any quantity in
    // the cart, and stays on the flexi colour only while count is exactly zero.
    val backgroundColor = if (count == 0) {
        unlmtdVasFlexi
    } else {
        unlmtdIndigo
    }

    // The half-transparent white is applied as the background of the box wrapping the image. For
    // available items it is fully transparent and has no effect.
    val colorOverlay = if (!data.isAvailable) {
        white.copy(alpha = 0.5f)
    } else {
        Color.Transparent
    }

    // Card ----------------------------------------------------------------------------------------------------------
    Box(
        modifier = modifier
            .background(color = backgroundColor)
            .width(imageWidth.dp)
            .padding(bottom = 18.dp),
        contentAlignment = Alignment.TopStart

    ) {
        // The column centres every child horizontally, so the title, the button pill and the
        // details link all sit on the card's centre line.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This box stacks the image and, for unavailable items only, the banner drawn over the
            // image's bottom edge.
            Box {
                Box(
                    modifier = Modifier
                        .background(colorOverlay)
                ) {
                    // Only the first URL in imageUrlList is used. An empty list yields null from
                    // getOrNull, which orEmpty turns into an empty string before the prefix and
                    // width transform are applied. With aspectRatio 1.5 the height is the width
                    // divided by 1.5, so a 153 dp tile gets an image about 102 dp tall.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(
                                CloudinaryHelper.getTransformedWidthUrl(
                                    url = Util.ensureHttpsPrefix(data.imageUrlList.getOrNull(0).orEmpty()),
                                    width = 500,
                                )
                            )
                            .crossfade(250)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.5f)
                            .background(if (!data.isAvailable) Color.White else Color.Transparent)
                            .clickable {
                                // Tapping the image fires the same details callback as the
                                // underlined link at the bottom of the card.
                                onViewDetailsClicked.invoke(data)
                            },
                        contentScale = ContentScale.FillWidth
                    )
                }
                // The banner is aligned to the bottom of the stacking box and fills its width, so
                // it covers the lower strip of the image instead of adding height to the card.
                if (!data.isAvailable) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .background(unlmtdPurple2)
                    ) {
                        Text(
                            text = "Stock Coming Soon",
                            style = ZenithTextStyle.Tiny.workSans.medium.setColor(white),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(vertical = 6.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }

            // Title -------------------------------------------------------------------------------------------------
            Text(
                text = data.title,
                style = ZenithTextStyle.P.workSans.regular.setColor(color = white),
                modifier = Modifier
                    .padding(start = 16.dp, top = 18.dp, end = 16.dp),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Button ------------------------------------------------------------------------------------------------
            Box(
                modifier = Modifier
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = lightText,
                        shape = RoundedCornerShape(16.dp)
                    )
            ) {
                // The branch order sets priority. Unavailability wins over everything, then
                // loading, then an empty cart. For example, an available item with isLoading true
                // and count 0 shows the spinner, not ADD TO CART, so no add, increment or
                // decrement tap can be made while a request is pending.
                when {
                    !data.isAvailable -> {
                        Text(
                            text = "NOTIFY ME",
                            style = ZenithTextStyle.Tiny.workSans.regular.setColor(color = lightText),
                            modifier = Modifier
                                .padding(horizontal = 24.dp, vertical = 4.dp)
                                .clickable {
                                    onNotifyMeClick.invoke(data)
                                },
                        )
                    }

                    // The spinner is held in a 12 dp box and padded by 42 dp on each side, so the
                    // pill is 12 + 84 = 96 dp wide while loading, instead of sizing itself to
                    // text.
                    isLoading -> {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 42.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(modifier = Modifier.size(12.dp)) {
                                CircularProgressIndicator(
                                    strokeWidth = 3.dp
                                )
                            }
                        }
                    }

                    // This branch is reached only for an available, non-loading item with nothing
                    // in the cart. The tap hands the data to the caller, which is expected to
                    // start loading and then supply a new count.
                    count == 0 -> {
                        Text(
                            text = "ADD TO CART",
                            style = ZenithTextStyle.Tiny.workSans.regular.setColor(color = lightText),
                            modifier = Modifier
                                .padding(horizontal = 24.dp, vertical = 4.dp)
                                .clickable {
                                    onAddToCartClick.invoke(data)
                                }

                        )
                    }

                    else -> {
                        // The stepper shows the count exactly as passed in. Decrementing from 1 is
                        // simply forwarded, so whether the item is removed and the tile returns to
                        // ADD TO CART depends on the count the caller supplies next.
                        Row(
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(horizontal = 24.dp, vertical = 4.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_minus_no_circle),
                                contentDescription = "Remove Button",
                                modifier = Modifier
                                    .clickable {
                                        onDecrementCartClick.invoke(data)
                                    }
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = "$count",
                                style = ZenithTextStyle.P.workSans.semiBold.setColor(
                                    white
                                ),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ic_plus_no_circle),
                                contentDescription = "Add Button",
                                modifier = Modifier
                                    .clickable {
                                        onIncrementCartClick.invoke(data)
                                    }
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(4.dp))

            // This link is shown in every state, including unavailable and loading, so details
            // stay reachable when the cart controls are replaced.
            Text(
                text = "+ View Details",
                style = ZenithTextStyle.P.workSans.regular.setColor(unlmtdPurple4),
                textDecoration = TextDecoration.Underline,
                modifier = Modifier
                    .clickable {
                        onViewDetailsClicked.invoke(data)
                    }
            )

        }
    }
}

/**
 * The preview relies on the default imageWidth, so its width follows the preview device
 * configuration.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
fun PlpTilePreview(
) {
    val list = listOf("https://images.example/sample_mobile_bed.jpg")
    // With count 2 and isLoading false, the button area shows the stepper and the card uses the
    // indigo background, unless the sample data marks the item unavailable, in which case NOTIFY
    // ME and the banner appear instead.
    PlpTile(
        data = PlpTileData(list, "Allen Single Bed", true, 0, 0, 0,false, 2, true),
        isLoading = false,
        count = 2,
        onAddToCartClick = { _ -> },
        onViewDetailsClicked = { _ -> },
        onIncrementCartClick = { _ -> },
        onDecrementCartClick = { _ -> },
        onNotifyMeClick = { _ -> },
    )

}
