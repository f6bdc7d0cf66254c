/*
 * Draws a white rounded card row inside AgoraTheme for the given ThemeType: a Coil-loaded image, a
 * text column with an optional subtitle above the title, and an arrow icon on a mint circle. The
 * fixed 56dp height, full width, gray outline and click handling are added only when data.border
 * is true. Otherwise the caller's modifier is used unchanged, and onCardClick is never attached.
 */
package com.brabevex.android.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

@Composable
internal fun InfoCard2(
    data: InfoCardData,
    onCardClick: (data: InfoCardData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type = type) {
        // Starts as the caller's modifier, so a card without a border gets no size, outline or
        // click target from this function.
        var cardModifier: Modifier = modifier
        if (data.border) {
            // Chains onto the caller's modifier, not the running value. The border is drawn before
            // clip, and clickable comes after it, so the press ripple stays inside the same 8dp
            // rounded corners.
            cardModifier = modifier
                .fillMaxWidth()
                .height(56.dp)
                .border(
                    width = 0.7.dp,
                    color = gray3,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    // Hands the whole InfoCardData back, so one callback can serve several cards.
                    onCardClick.invoke(data)
                }

        }
        // Uses the same 8dp corner radius as the border and clip, so the card surface, outline and
        // touch area line up.
        AgoraCard(
            modifier = cardModifier,
            shape = RoundedCornerShape(8.dp),
            color = white,
            elevation = 0.dp,
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // data.imageRes is passed straight to Coil as the request model, with the
                // placeholder drawable shown in its place. Inside the 56dp bordered card, 16dp top
                // and bottom padding leaves the image 24dp tall, and FillHeight scales it to that
                // height.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(data.imageRes).build(),
                    contentDescription = "info_card_icon",
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    contentScale = ContentScale.FillHeight
                )

                // weight(1f) gives the text all width left over after the image and arrow, which
                // keeps the arrow at the end edge. The 16dp start padding is the only gap after
                // the image, since the image has no end padding.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Copied to a local so the null check below smart-casts it, and so the title's
                    // style choice can test it again.
                    val subtitle = data.subtitle
                    // A null or empty subtitle is skipped entirely, so the title centres alone in
                    // the column.
                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            text = subtitle,
                            style = TextStyleUtil.setColor(
                                style = AgoraTextStyle.Tiny.workSans.regular,
                                color = AgoraTheme.colors.textLight
                            ),
                        )
                    }

                    val title = data.title
                    // An empty title renders nothing. Text longer than two lines is cut at
                    // maxLines = 2.
                    if (title.isNotEmpty()) {
                        Text(
                            text = title,
                            textAlign = TextAlign.Start,
                            maxLines = 2,
                            // With a subtitle above it the title uses the smaller medium style
                            style = if (!subtitle.isNullOrEmpty()) {
                                TextStyleUtil.setColor(
                                    style = AgoraTextStyle.Small.workSans.medium,
                                    color = AgoraTheme.colors.textDarkest
                                )
                            } else {
                                // When the title stands alone it uses the larger P regular style.
                                TextStyleUtil.setColor(
                                    style = AgoraTextStyle.P.workSans.regular,
                                    color = AgoraTheme.colors.textDarkest
                                )
                            },
                        )
                    }
                }

                // Modifier order sets the sizes: the outer 16dp padding spaces the icon from the
                // card edge, the circle is painted next, and the inner 6dp padding makes the
                // circle extend 6dp beyond the icon on every side.
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_arrow_right_white
                    ), contentDescription = "cta",
                    modifier = Modifier
                        .padding(16.dp)
                        .background(minty5, CircleShape)
                        .padding(6.dp)
                )

            }

        }
    }
}

/**
 * Preview with a null image and a long title, to show the placeholder and the two-line limit
 * beside a subtitle.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun InfoCardPreview() {
    // InfoCard2 applies its own AgoraTheme with GENERIC inside this one, so the inner theme
    // governs the card.
    AgoraTheme {
        InfoCard2(
            data = InfoCardData(
                title = "Your order will not be deliverd on time due to a rack shortage.Note this is dummy order",
                imageRes = null,
                subtitle = "Out of stock"
            ),
            onCardClick = {}
        )
    }
}
