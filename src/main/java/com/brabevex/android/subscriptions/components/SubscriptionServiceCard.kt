/*
 * Renders a tappable subscription service row as a white, bordered Compose card holding a leading
 * icon, a text area and a trailing chevron. The text area shows the main label centred and, when
 * given, a small tag pinned to its top-left corner. The whole card is the click target, and the
 * caller's modifier is applied outside that click handling. Two previews show the card in the
 * generic theme, one without a tag and one with a tag.
 */
package com.brabevex.android.subscriptions.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme
import androidx.compose.foundation.layout.IntrinsicSize

/**
 * The caller's onClick is the only action. A null or empty tagText hides the tag entirely.
 */
@Composable
fun SubscriptionServiceCard(
    text: String,
    @DrawableRes iconId: Int,
    onClick: () -> Unit,
    tagText: String? = null,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(8.dp)

    // The clickable is chained after the caller's modifier. Any padding the caller passes
    // therefore lies outside the clickable area.
    Card(
        modifier = modifier.clickable(onClick = { onClick() }),
        shape = shape,
        backgroundColor = white,
        border = BorderStroke(width = 1.dp, color = gray3),
        elevation = 2.dp
    ) {
        // The minimum intrinsic height fixes the row to its tallest child's natural height, for
        // example the icon plus 32dp of padding. Without it, the fillMaxHeight below would have no
        // bounded height to fill.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = iconId),
                contentDescription = "icon",
                modifier = Modifier.padding(16.dp)
            )
            Box(
                modifier = Modifier
                    .fillMaxHeight()
            ) {
                // An empty string is treated like null, so no empty coloured pill is drawn.
                if (tagText != null && tagText.isNotEmpty()) {
                    val style = TextStyleUtil.setColor(
                        AgoraTextStyle.Tiny.workSans.medium,
                        white
                    )
                    // The shape is clipped before the background is drawn, so the fill takes the
                    // flat-top, rounded-bottom shape. The padding comes after the background, so
                    // the fill also covers the padding.
                    Text(
                        text = tagText,
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 4.dp,
                                    bottomStart = 4.dp
                                )
                            )
                            .background(color = minty7)
                            .padding(horizontal = 8.dp, vertical = 1.dp),
                        style = style
                    )
                }
                // The label is centred in the full-height Box, independent of the tag, which sits
                // at the Box's default top-start position.
                Box(modifier = Modifier.align(Alignment.Center)) {
                    Text(
                        text = text,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.P.workSans.regular,
                            AgoraTheme.colors.textDarkest
                        )
                    )
                }
            }

            // The weighted spacer takes all the leftover width, pushing the chevron to the card's
            // end edge.
            Spacer(modifier = Modifier.weight(1f))
            // The chevron is centred vertically, overriding the row's Top alignment for this child
            // only.
            Image(
                painter = painterResource(id = R.drawable.ic_outlined_blue_chevron_right),
                contentDescription = "chevron right",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
            )
        }
    }
}

@Preview
@Composable
fun SubscriptionServiceCardPreview() {
    // The chevron drawable also serves as the leading icon here.
    AgoraTheme(themeType = ThemeType.GENERIC) {
        SubscriptionServiceCard(
            text = "Rental Revision",
            iconId = R.drawable.ic_outlined_blue_chevron_right,
            onClick = { }
        )
    }
}

@Preview
@Composable
fun SubscriptionServiceCardWithTagPreview() {
    // A short tag shows the pill layout above the centred label.
    AgoraTheme(themeType = ThemeType.GENERIC) {
        SubscriptionServiceCard(
            tagText = "Tag",
            text = "Rental Revision",
            iconId = R.drawable.ic_outlined_blue_chevron_right,
            onClick = { }
        )
    }
}
