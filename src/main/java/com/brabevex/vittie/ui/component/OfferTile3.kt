/*
 * Renders an offer tile: a row with an icon loaded from a URL and HTML-formatted text, on a yellow
 * rounded background edged by a dashed amber border. OfferTile3 applies the requested theme
 * itself, builds the dashed stroke, then lays out the image and the text inside one Row. The
 * preview functions call it with sample markup at different container widths.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.amber5
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil

/**
 * The text argument is parsed as HTML markup, and iconUrl may be null.
 */
@Composable
fun OfferTile3(
    text: String,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType = themeType) {
        // Width and dash intervals are raw pixels, not dp, so the border is 2px wide with 10px
        // dashes and 10px gaps on every screen density.
        val stroke = Stroke(
            width = 2f,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(10f, 10f)
            )
        )
        // IntrinsicSize.Min makes the row as tall as its content needs, so the border hugs the
        // text. drawBehind precedes background in the chain, so the stroke is painted first and
        // the yellow fill then covers the half of the stroke that falls inside the bounds.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .drawBehind {
                    // The 16.dp radius is converted to pixels here so the dashed outline follows
                    // the same corners as the RoundedCornerShape(16.dp) fill below.
                    drawRoundRect(
                        color = amber5,
                        cornerRadius = CornerRadius(16.dp.toPx()),
                        style = stroke
                    )
                }
                .background(
                    color = yellow3,
                    shape = RoundedCornerShape(16.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // ImageRequest.Builder needs a Context, so it is read from the composition.
            val context = LocalContext.current
            // The icon has no end padding because the text adds its own 8dp. Placeholder and error
            // share one drawable, so a loading icon and a failed one look the same.
            AsyncImage(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 0.dp)
                    .height(40.dp),
                model = ImageRequest.Builder(context)
                    .data(iconUrl).crossfade(250).build(),
                contentDescription = "Offer",
                placeholder = painterResource(id = R.drawable.ic_offer),
                error = painterResource(id = R.drawable.ic_offer)
            )
            // When the HTML conversion yields null, an empty AnnotatedString is shown instead.
            Text(
                modifier = Modifier.padding(horizontal = 8.dp),
                text = TextUtil.toAnnotatedFromHtml(text) ?: AnnotatedString(""),
                lineHeight = 18.sp,
                style = with(TextStyleUtil) {
                    AgoraTextStyle.Small.workSans.medium.setColor(gray8)
                        .setTextAlignment(TextAlign.Start)
                }
            )
        }
    }
}

/**
 * Short single-sentence text at the preview's default size.
 */
@Preview
@Composable
private fun OfferTile3Pre1() {
    AgoraTheme {
        OfferTile3(
            text = "Lorem ipsum is simply dummy <b>text of the</b> printing and typesetting industry.",
            iconUrl = null
        )
    }
}

/**
 * Long text in a full-width column, which shows the row growing taller as the text wraps.
 */
@Preview
@Composable
private fun OfferTile3Prev2() {
    AgoraTheme {
        Column(Modifier.fillMaxWidth()) {
            OfferTile3(
                text = "Lorem ipsum is simply dummy <b>text of the</b> printing " +
                    "and typesetting industry. Lorem ipsum is simply dummy text of " +
                    "the printing and typesetting industry.",
                iconUrl = null
            )
        }
    }
}

/**
 * Half-size container, so the bold and underlined markup wraps across several lines.
 */
@Preview
@Composable
private fun OfferTile3Prev3() {
    AgoraTheme {
        Column(Modifier.fillMaxSize(0.5f)) {
            OfferTile3(
                text = "Lorem ipsum is simply dummy <b>text</b> of the printing " +
                    "and <u>typesetting</u> industry.",
                iconUrl = null
            )
        }
    }
}

/**
 * Same text and container as the previous preview.
 */
@Preview
@Composable
private fun OfferTile3Prev4() {
    AgoraTheme {
        Column(Modifier.fillMaxSize(0.5f)) {
            OfferTile3(
                text = "Lorem ipsum is simply dummy <b>text</b> of the printing " +
                    "and <u>typesetting</u> industry.",
                iconUrl = null
            )
        }
    }
}
