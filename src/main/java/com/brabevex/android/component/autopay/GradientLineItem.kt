/*
 * Draws a full-width pill-shaped row with a symmetric mint gradient fill, a matching border,
 * centred text parsed from HTML, and optional 16dp remote icons at the start and end. The row is
 * wrapped in AgoraTheme using the caller's themeType. The text takes the width the icons leave
 * free. Coil loads each icon with a crossfade, and the same local drawable is shown while loading
 * and on failure. Three previews render long text, short text, and long text with an end icon.
 */
package com.brabevex.android.component.autopay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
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
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil

/**
 * A null icon URL leaves that side of the row empty. The text is always run through the HTML
 * parser.
 */
@Composable
fun GradientLineItem(
    text: String,
    modifier: Modifier = Modifier,
    icon1Url: String? = null,
    icon2Url: String? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    // themeType defaults to GENERIC, so callers that pass nothing still get a themed subtree.
    AgoraTheme(themeType = themeType) {
        // The caller's modifier comes first and fillMaxWidth follows it. The background and border
        // use the same RoundedCornerShape(32.dp), so the outline traces the filled pill exactly.
        // The gradient is minty4 at both edges and minty2 in the middle.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(colors = listOf(
                        minty4,
                        minty2,
                        minty4
                    )), shape = RoundedCornerShape(32.dp)
                )
                .border(width = 1.dp, color = minty4, shape = RoundedCornerShape(32.dp))
        ) {
            // When icon1Url is null, nothing is emitted, including the 8dp start inset. The text's
            // own 8dp horizontal padding then becomes the only edge spacing.
            icon1Url?.let {
                // Using one drawable as both placeholder and error means the slot always shows an
                // icon, even if the URL fails to load.
                AsyncImage(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(it)
                            .crossfade(250)
                            .build(),
                    placeholder = painterResource(id = R.drawable.ic_check_blue),
                    error = painterResource(id = R.drawable.ic_check_blue),
                    contentDescription = "",
                )
            }
            // The parser's null result falls back to an empty AnnotatedString, so Text always
            // receives a value. weight(1f) gives the text all the width the icons leave free. This
            // leaves no spare space for SpaceEvenly to distribute.
            Text(
                text = TextUtil.toAnnotatedFromHtml(text) ?: AnnotatedString(""),
                style = AgoraTextStyle.Small.workSans.medium.setColor(minty9)
                    .setTextAlignment(TextAlign.Center),
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .weight(1f)
                    .padding(horizontal = 8.dp)
                    .padding(top = 8.dp, bottom = 8.dp)
            )
            // This mirrors the leading icon on the end side, using an 8dp end inset instead of a
            // start inset.
            icon2Url?.let {
                AsyncImage(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(16.dp),
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(it)
                            .crossfade(250)
                            .build(),
                    placeholder = painterResource(id = R.drawable.ic_check_blue),
                    error = painterResource(id = R.drawable.ic_check_blue),
                    contentDescription = "",
                )
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun GradPrev1() {
    AgoraTheme {
        // The long bold sentence shows how the text wraps when there are no icons.
        GradientLineItem("<b>Need a diff size in case you change your mind about the sofa?</b>")
    }

}

@Preview(showSystemUi = true)
@Composable
private fun GradPrev2() {
    AgoraTheme {
        // The short string shows the pill when the text is narrow.
        GradientLineItem(
            "<b>Need a diff size",
        )
    }

}

@Preview(showSystemUi = true)
@Composable
private fun GradPrev3() {
    AgoraTheme {
        // Only icon2Url is set, so the end slot appears and the start slot is absent.
        GradientLineItem(
            "<b>Need a diff size in case you change your mind about the sofa?</b>",
            icon2Url = "https://assets.example/images/common/ic_brand_logo.png"
        )
    }
}
