/*
 * Draws a bullet row made of a rounded mint text panel with a round icon overlapping its left
 * edge. IconBulletTile stacks the text panel and then IconWithBlueBg in one Box, so the icon is
 * drawn on top of the panel. IconWithBlueBg loads the icon from a URL with Coil over a drawn
 * circle and falls back to a bundled check drawable.
 */
package com.brabevex.android.component.autopay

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

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.minty1
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.ui.theme.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil.toAnnotatedFromHtml
import com.brabevex.zenith.ui.gray8

/**
 * The text is parsed as HTML, and an empty string is shown if parsing gives null. A null iconUrl
 * is passed on as an empty string.
 */
@Composable
fun IconBulletTile(
    modifier: Modifier = Modifier,
    iconUrl: String?,
    text: String,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The 24dp padding sits outside the background and the 32dp padding sits inside it, so the
        // panel starts 24dp in and the text starts 56dp in. That clears the 48dp icon by 8dp while
        // the icon covers the panel's first 24dp.
        Text(
            text = text.toAnnotatedFromHtml() ?: AnnotatedString(""),
            modifier = Modifier
                .defaultMinSize(minHeight = 50.dp)
                .align(Alignment.Center)
                .padding(start = 24.dp)
                .background(color = minty1, shape = RoundedCornerShape(8.dp))
                .padding(start = 32.dp, top = 8.dp, bottom = 8.dp, end = 8.dp),
            style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
                .setTextAlignment(textAlign = TextAlign.Start)
        )
        // The 4dp vertical padding leaves a 48 by 40dp area for the circle and the image.
        IconWithBlueBg(
            modifier = Modifier
                .size(48.dp)
                .padding(
                    top = 4.dp,
                    bottom = 4.dp
                ),
            iconUrl = iconUrl ?: ""
        )
    }
}

@Composable
fun IconWithBlueBg(
    modifier: Modifier = Modifier,
    iconUrl: String,
) {
    Box(
        modifier = modifier

            .drawBehind {
                // The radius is half the height, so the circle fits the shorter side. In the tile
                // this gives a 20dp radius inside a 48 by 40dp area.
                drawCircle(color = minty3, radius = size.height / 2)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The placeholder and error images are the same, so a slow load and a failed load look
        // alike. The 8dp padding shrinks the image to 32 by 24dp in the tile.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(iconUrl).crossfade(250).build(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
                .align(Alignment.Center),
            placeholder = painterResource(id = R.drawable.ic_check_blue),
            error = painterResource(id = R.drawable.ic_check_blue)
        )
    }
}

@Preview
@Composable
private fun IconBulletPrev1() {
    AgoraTheme {
        IconBulletTile(
            modifier = Modifier.padding(8.dp),
            iconUrl = "https://images.example/logo.png",
            text = "Pay just once, and cut down on payment risers!"
        )
    }
}

@Preview
@Composable
private fun IconBulletPrev2() {
    AgoraTheme {
        // This preview covers the null-URL path.
        IconBulletTile(
            modifier = Modifier.padding(8.dp),
            iconUrl = null,
            text = "Pay just once, and cut down on payment risers!"
        )
    }
}
