/*
 * Draws a product card: a rounded white panel holding the name, price, an optional discount badge
 * and an optional struck-through MRP, overlapped at its left edge by a 120dp circular frame with
 * an asynchronously loaded image on top. All text and the image address come from
 * ProductTile7Data, and a tap anywhere on the card calls onClick. Two previews render the same
 * sample data, once at normal and once at 1.5x font scale.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.yellow6
import com.brabevex.android.ui.theme.AgoraTheme

/**
 * The composable applies AgoraTheme itself, so callers need not provide it. The caller's modifier
 * goes only to the outer Row, whose clickable area covers the panel and the image alike.
 */
@Composable
fun ProductTile7(modifier: Modifier = Modifier, data: ProductTile7Data, onClick: () -> Unit) {
    AgoraTheme {
        Row(
            modifier = modifier.clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Box children are drawn in order, so the ring goes over the panel and the image goes
            // over the ring. The ring and image carry no align modifier, so they sit at the Box's
            // top-start corner.
            Box(modifier = Modifier) {
                // The panel starts 60dp in, so the 120dp circle overlaps its first 60dp. Name and
                // price text start 72dp further in, at 132dp, which is 12dp past the circle's
                // right edge. The Box is 120dp tall because of the circle, so centring this 92dp
                // panel leaves 14dp above and below it.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(start = 60.dp)
                        .height(92.dp)
                        .background(color = white, shape = RoundedCornerShape(24.dp))
                ) {
                    // The badge appears only when discountPercentage is non-null; an empty string
                    // still draws it. Its 68dp start padding pushes the badge text past the
                    // circle, and only its bottom-end corner is rounded.
                    data.discountPercentage?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .background(
                                    color = yellow6,
                                    shape = RoundedCornerShape(
                                        bottomEnd = 12.dp
                                    )
                                )
                                .padding(
                                    start = 68.dp,
                                    top = 6.dp,
                                    end = 14.dp,
                                    bottom = 6.dp
                                ),
                            style = AgoraTextStyle.P.workSans.semiBold.setColor(
                                gray8
                            )
                        )
                    }
                    // A null name renders as empty text. Limiting it to one ellipsized line keeps
                    // a long name, like the preview's, from adding lines to the fixed-height
                    // panel.
                    Text(
                        text = data.name ?: "",
                        modifier = Modifier
                            .padding(
                                start = 72.dp,
                                top = 6.dp,
                                end = 14.dp,
                                bottom = 0.dp
                            ),
                        style = AgoraTextStyle.P.workSans.medium.setColor(
                            gray8
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Row(
                        modifier = Modifier.padding(
                            start = 72.dp,
                            end = 14.dp
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null price renders as empty text, so the row keeps its place even
                        // without a price.
                        Text(
                            text = data.price ?: "",
                            style = AgoraTextStyle.H14.workSans.semiBold.setColor(minty8),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The MRP label and the struck-through price appear together, only when
                        // strikedPrice is non-null and also non-empty. Either check alone would
                        // let one of those two cases through.
                        data.strikedPrice?.let {
                            if (it.isNotEmpty()) {
                                Text(
                                    text = "MRP",
                                    modifier = Modifier.padding(start = 8.dp),
                                    style = AgoraTextStyle.Small.workSans.regular.setColor(
                                        gray7
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(start = 2.dp),
                                    style = AgoraTextStyle.Small.workSans.medium.setColor(
                                        gray7
                                    ),
                                    textDecoration = TextDecoration.LineThrough,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
                // This is the circular frame. The 1dp padding comes after the border, so the
                // clipped white fill sits inside the ring instead of covering it.
                Box(
                    modifier = Modifier
                        .size(120.dp)
                        .border(1.dp, minty3, CircleShape)
                        .padding(1.dp)
                        .clip(CircleShape)
                        .background(white)
                )
                // The image uses the ring's 120dp size, so it lines up with the frame. The same
                // placeholder drawable is shown while the image loads and when loading fails, and
                // the loaded image fades in over 250 ms.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(data.imageUrl)
                        .crossfade(250)
                        .build(),
                    contentDescription = "city_img",
                    modifier = Modifier
                        .size(120.dp),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder)
                )
            }
        }
    }
}

/**
 * This preview fills every field and uses a long name, so the ellipsis, the badge and the MRP row
 * all show.
 */
@Preview(showBackground = true)
@Composable
private fun ProductTile7Prev1() {
    AgoraTheme {
        ProductTile7(data = ProductTile7Data(
            imageUrl = "",
            name = "sdgsdfgg fsdfsdgbdsg sdfg hdfj hfghwe",
            price = "Rs.43,353",
            strikedPrice = "35464",
            discountPercentage = "89%",
        ), onClick = {})
    }
}

/**
 * This preview uses the same data at 1.5x font scale to check how the text fits inside the fixed
 * 92dp panel.
 */
@Preview(showBackground = true, fontScale = 1.5f)
@Composable
private fun ProductTile7Prev2() {
    AgoraTheme {
        ProductTile7(
            data = ProductTile7Data(
                imageUrl = "",
                name = "sdgsdfgg fsdfsdgbdsg sdfg hdfj hfghwe",
                price = "Rs.43,353",
                strikedPrice = "35464",
                discountPercentage = "89%",
            ), onClick = {})
    }
}
