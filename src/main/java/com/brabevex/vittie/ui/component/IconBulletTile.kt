/*
 * Renders a rounded mint text card with a circular icon badge overlapping its left edge.
 * IconBulletTile parses HTML text into styled text and stacks the card and the badge in one Box,
 * with the badge drawn on top. IconWithBlueBg paints a filled circle behind a remotely loaded
 * image that falls back to a local drawable. Two previews show a short line and a long HTML list.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty1
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil

@Composable
fun IconBulletTile(
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    text: String
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A null parse result shows empty text. Modifier order sets the geometry: the outer 24dp
        // start padding comes before the background, so the card begins 24dp in. The inner 32dp
        // puts the text at 56dp, 8dp past the 48dp badge. The 50dp minimum height keeps the card
        // at least as tall as the badge.
        Text(
            text = TextUtil.toAnnotatedFromHtml(text) ?: AnnotatedString(""),
            modifier = Modifier
                .defaultMinSize(minHeight = 50.dp)
                .align(Alignment.Center)
                .padding(start = 24.dp)
                .background(color = minty1, shape = RoundedCornerShape(8.dp))
                .padding(start = 32.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            style = with(TextStyleUtil) {
                // setColor and setTextAlignment resolve as extensions inside the TextStyleUtil
                // scope.
                AgoraTextStyle.Small.workSans.regular
                    .setColor(gray8)
                    .setTextAlignment(TextAlign.Start)
            }
        )
        // Declared after the Text, so it draws above the card's left edge. The vertical-only
        // padding leaves a 48 by 40dp area. The parameter is non-null, so a missing URL is passed
        // as an empty string.
        IconWithBlueBg(
            modifier = Modifier
                .size(48.dp)
                .padding(top = 4.dp, bottom = 4.dp),
            iconUrl = iconUrl ?: ""
        )
    }
}

@Composable
fun IconWithBlueBg(modifier: Modifier = Modifier, iconUrl: String) {
    Box(
        modifier = modifier.drawBehind {
            // The radius comes from height, so in the 48 by 40dp area the circle is 20dp in radius
            // and centred, with a little side margin.
            drawCircle(
                color = minty3,
                radius = size.height / 2
            )
        },
        contentAlignment = Alignment.TopStart
    ) {
        // The image fills the area minus 8dp on each side, 32 by 24dp here. The check drawable
        // shows while loading and again if the load fails. Crossfade runs for 250ms.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(iconUrl)
                .crossfade(250)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
                .align(Alignment.Center),
            placeholder = painterResource(R.drawable.ic_check),
            error = painterResource(R.drawable.ic_check),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun IconBulletPrev1() {
    AgoraTheme {
        // With no iconUrl, the badge only ever shows the fallback drawable.
        IconBulletTile(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "1. self-softening feather core cushions"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun IconBulletPrev2() {
    AgoraTheme {
        // Long HTML grows the card's height while the badge stays at the top start.
        IconBulletTile(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "1. self-softening feather core cushions \n<ul><li>Plan Name: 6 Months Rental</li><li>Rental Plan Type: Regular, Soft Reusable, 12 Month</li><li>Rent Per Month: $1/renewal Rack Rent: $10 FREE</li><li>Discount: $1 off on first month rent Renewal Date: 15th Aug, 2023 Tenure - Aug, 2023 to May, 2024</li><li>Term: Post 9 months no notice period, 1 month notice required Refundable Security Deposit: $2</li><li>One-Time Setup Cost: $4 - $12 for wall mounting</li></ul>1. self-softening feather core cushions \n<ul><li>Plan Name: 6 Months Rental</li><li>Rental Plan Type: Regular, Soft Reusable, 12 Month</li><li>Rent Per Month: $1/renewal Rack Rent: $10 FREE</li><li>Discount: $1 off on first month rent Renewal Date: 15th Aug, 2023 Tenure - Aug, 2023 to May, 2024</li><li>Term: Post 9 months no notice period, 1 month notice required Refundable Security Deposit: $2</li><li>One-Time Setup Cost: $4 - $12 for wall mounting</li></ul>",
        )
    }
}
