/*
 * Draws a full-width row with a rounded 1dp border, holding HTML-formatted text centered between
 * up to two optional 16dp icons loaded from URLs. Each icon is drawn only when its URL is
 * non-null, and the text takes whatever width the icons leave. The three previews show the row
 * with only the leading icon, only the trailing icon, and both.
 */
package com.brabevex.vittie.ui.component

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil

/**
 * The caller's modifier is applied before fillMaxWidth and border, so the previews' padding(25.dp)
 * puts the border 25dp inside the outer edge rather than around the padding.
 */
@Composable
fun DoubleIconLineItem(text: String, modifier: Modifier = Modifier, icon1Url: String? = null,
                       icon2Url: String? = null, borderColor: Color = minty4, textColor: Color = minty9,
                       themeType: ThemeType = ThemeType.GENERIC) {
    // All content is composed inside AgoraTheme with the given themeType, which defaults to
    // GENERIC.
    AgoraTheme(themeType = themeType) {
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly,
            modifier = modifier
                .fillMaxWidth()
                .border(1.dp, borderColor, RoundedCornerShape(8.dp))) {
            // With a null icon1Url nothing is composed on the leading side, so the text starts
            // right after its own 8dp padding.
            icon1Url?.let {
                // Coil loads the URL with a 250 ms crossfade; if the load fails, the local
                // ic_check drawable is shown in the same 16dp box.
                AsyncImage(
                    ImageRequest.Builder(LocalContext.current)
                        .data(icon1Url)
                        .crossfade(250)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    error = painterResource(id = R.drawable.ic_check),
                )
            }
            // The text is parsed as HTML into an AnnotatedString, and a null parse result falls
            // back to an empty string. weight(1f) gives it all the row width left after the icons,
            // so long text wraps instead of pushing the icons out. It is padded 8dp at the sides
            // and 10dp above and below, and styled as small medium workSans in textColor,
            // centered.
            Text(
                text = TextUtil.toAnnotatedFromHtml(text) ?: AnnotatedString(""),
                modifier = Modifier.height(IntrinsicSize.Max)
                    .weight(1f)
                    .padding(horizontal = 8.dp).padding(top = 10.dp, bottom = 10.dp),
                style = TextStyleUtil.setTextAlignment(
                    TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, textColor),
                    TextAlign.Center))
            // This mirrors the leading icon, but with end padding so the 8dp gap sits against the
            // trailing border.
            icon2Url?.let {
                AsyncImage(
                    ImageRequest.Builder(LocalContext.current)
                        .data(icon2Url)
                        .crossfade(250)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(16.dp),
                    error = painterResource(id = R.drawable.ic_check),
                )
            }
        }
    }
}

/**
 * Previews the row with only the leading icon.
 */
@TabletPreviews
@Composable
private fun GradPrev1() {
    AgoraTheme {
        DoubleIconLineItem(
            text = "Enjoy cashless rent payments up to ₹6,000/month with no interest fee",
            Modifier.padding(25.dp),
            icon1Url = "https://img.freepik.com/free-icon/blue-sky_318-36908.jpg?t=st=1727290165~exp=1727293765~hmac=HMAC_PLACEHOLDER&w=2000"
        )
    }
}

/**
 * Previews the row with only the trailing icon.
 */
@TabletPreviews
@Composable
private fun GradPrev2() {
    AgoraTheme {
        DoubleIconLineItem(
            text = "Enjoy cashless rent payments up to ₹6,000/month with no interest fee",
            Modifier.padding(25.dp),
            icon2Url = "https://img.freepik.com/free-icon/blue-sky_318-36908.jpg?t=st=1727290165~exp=1727293765~hmac=HMAC_PLACEHOLDER&w=2000"
        )
    }
}

/**
 * Previews the row with both icons, so the text is centered between them.
 */
@TabletPreviews
@Composable
private fun GradPrev3() {
    AgoraTheme {
        DoubleIconLineItem(
            text = "Enjoy cashless rent payments up to ₹6,000/month with no interest fee",
            Modifier.padding(25.dp),
            icon1Url = "https://img.freepik.com/free-icon/blue-sky_318-36908.jpg?t=st=1727290165~exp=1727293765~hmac=HMAC_PLACEHOLDER&w=2000",
            icon2Url = "https://img.freepik.com/free-icon/blue-sky_318-36908.jpg?t=st=1727290165~exp=1727293765~hmac=HMAC_PLACEHOLDER&w=2000"
        )
    }
}
