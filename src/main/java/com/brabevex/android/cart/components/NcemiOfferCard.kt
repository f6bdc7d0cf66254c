/*
 * Renders a tappable card advertising no-cost EMI offers: a logo loaded from a URL, a fixed
 * "No-Cost EMIs" heading above caller-supplied offer text, and a trailing arrow icon. A tap
 * anywhere on the card calls onClick. The background brush is painted by an inner Box, so it fills
 * the area inside the card's rounded 8dp border.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowCircleRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

/**
 * Stateless composable: the caller owns the click action and outer layout. The caller's modifier
 * comes before clickable in the chain, so any padding the caller passes lies outside the tappable
 * area.
 */
@Composable
fun NcemiOfferCard(
    imageUrl: String,
    offerText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColorBrush: Brush = Brush.linearGradient(listOf(gray2, white)),
) {
    Card(
        modifier = modifier.clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(width = 1.dp, color = gray2),
    ) {
        // The gradient sits inside the Card rather than on it, so the card's rounded shape clips
        // it; the default brush blends gray2 into white.
        Box(modifier = Modifier.background(brush = backgroundColorBrush), contentAlignment = Alignment.TopStart) {
            // The Row is inside the background Box, so the gradient also covers this 16dp
            // horizontal and 20dp vertical padding.
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 20.dp,
                    end = 16.dp,
                    bottom = 20.dp,
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                val context = LocalContext.current
                // Coil's request builder needs the Android context read on the line above.
                val imageRequest = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .build()
                // The logo is fixed at 24dp with a 14dp gap before the text column.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "bank logo",
                    modifier = Modifier.padding(end = 14.dp).size(24.dp),
                )
                // The Column has no weight, so the arrow follows right after the text instead of
                // being pushed to the card's far edge.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The heading is fixed; only the line below it varies per offer, in a darker,
                    // heavier style.
                    Text(
                        text = "No-Cost EMIs",
                        modifier = Modifier.padding(bottom = 4.dp),
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Tiny.workSans.regular,
                            AgoraTheme.colors.textLight,
                        ),
                    )
                    Text(
                        text = offerText,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.medium,
                            AgoraTheme.colors.textDarkest,
                        ),
                    )
                }
                // The arrow has no click handler of its own; taps on it reach the card's
                // clickable.
                Icon(
                    imageVector = Icons.Filled.ArrowCircleRight,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(24.dp),
                    tint = minty5,
                )
            }
        }
    }
}

@Preview
@Composable
fun NcemiOfferCardPreview() {
    // Sample values only, with a no-op click handler and the default gradient brush.
    NcemiOfferCard(
        imageUrl = "",
        offerText = "starting at ₹1507/mo",
        onClick = {},
    )
}
