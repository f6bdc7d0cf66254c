/*
 * Draws a full-width pill-shaped row with a horizontal mint gradient and a matching border,
 * showing centred HTML-derived text with an optional remote icon on either side. GradientLineItem
 * wraps everything in AgoraTheme with the given themeType, so the theme applies to all content
 * inside. Each icon slot renders only when its URL is non-null. The three previews cover the
 * no-icon, left-icon-only and two-icon layouts.
 */
package com.brabevex.vittie.ui.component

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
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil

/**
 * The caller's modifier comes first in the chain, so its size and padding apply outside the
 * gradient background and the border.
 */
@Composable
fun GradientLineItem(
    text: String,
    modifier: Modifier = Modifier,
    icon1Url: String? = null,
    icon2Url: String? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type = themeType) {
        // The gradient runs minty4, then minty2, then minty4 across the width, so the middle is
        // lighter than both ends. The 1dp minty4 border uses the same 32dp shape, so it follows
        // the gradient's rounded outline.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            minty4,
                            minty2,
                            minty4
                        )
                    ), shape = RoundedCornerShape(32.dp)
                )
                .border(
                    width = 1.dp,
                    color = minty4,
                    shape = RoundedCornerShape(32.dp)
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null URL drops the slot entirely rather than leaving a blank 16dp gap. With only
            // icon1Url set, the text is no longer centred across the full row.
            if (icon1Url != null) {
                // Both placeholder and error use ic_check, so a slow or failed load still shows a
                // check mark at 16dp. The 250 ms crossfade applies only once the remote image
                // arrives. The content description is empty.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(icon1Url)
                        .crossfade(250)
                        .build(),
                    "",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(
                            16.dp
                        ),
                    placeholder = painterResource(id = R.drawable.ic_check),
                    error = painterResource(id = R.drawable.ic_check)
                )
            }
            // If the HTML conversion yields null, an empty AnnotatedString is shown and the row
            // keeps its 8dp vertical padding. weight(1f) gives the text all width left after the
            // icons, and long text wraps within it, centred.
            Text(
                text = TextUtil.toAnnotatedFromHtml(text) ?: AnnotatedString(""),
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .weight(1f)
                    .padding(horizontal = 8.dp)
                    .padding(top = 8.dp, bottom = 8.dp),
                style = AgoraTextStyle.Small.workSans.medium.setColor(minty9)
                    .setTextAlignment(textAlign = TextAlign.Center)
            )
            // This mirrors the first icon, with 8dp end padding instead of start padding so it
            // sits against the right edge.
            if (icon2Url != null) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(icon2Url)
                        .crossfade(250)
                        .build(),
                    "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(
                            16.dp
                        ),
                    placeholder = painterResource(id = R.drawable.ic_check),
                    error = painterResource(id = R.drawable.ic_check)
                )
            }
        }
    }
}

/**
 * Each preview nests GradientLineItem's own AgoraTheme, with the GENERIC default, inside an outer
 * AgoraTheme using its defaults.
 */
@Preview
@Composable
private fun GradPrev1() {
    AgoraTheme {
        GradientLineItem(text = "4 Months Free in 1 Year")
    }
}

/**
 * This preview shows how a single left icon shifts the centred text to the right.
 */
@Preview
@Composable
private fun GradPrev2() {
    AgoraTheme {
        GradientLineItem(
            text = "4 Months Free in 1 Year", icon1Url = "https://cdn.example/icons/info.png"
        )
    }
}

/**
 * Both icons share one URL, which checks symmetric padding on the two sides.
 */
@Preview
@Composable
private fun GradPrev3() {
    AgoraTheme {
        GradientLineItem(
            text = "4 Months Free in 1 Year",
            icon2Url = "https://cdn.example/icons/info.png",
            icon1Url = "https://cdn.example/icons/info.png",
        )
    }
}
