/*
 * Draws a full-width row with a border, centred HTML-derived text and up to two optional 16dp
 * icons that Coil loads from URLs. The single composable wraps its row in AgoraTheme with the
 * given theme type. It lays out the first icon, the weighted text and the second icon from left to
 * right, and leaves out each icon when its URL is null. Three previews show one icon, both icons
 * and no icons.
 */
package com.brabevex.android.component.autopay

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil

/**
 * Each icon is drawn only when its URL is non-null. The text is always drawn, and it is empty if
 * the HTML conversion returns null.
 */
@Composable
fun DoubleIconLineItem(
    text: String,
    modifier: Modifier = Modifier,
    icon1Url: String? = null,
    icon2Url: String? = null,
    borderColor: Color = minty4,
    textColor: Color = minty9,
    themeType: ThemeType = ThemeType.GENERIC,
) = AgoraTheme(themeType) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both loading and failure show ic_check_blue, so the slot stays 16dp whether or not the
        // URL loads. A fetched image crossfades in over 250 ms.
        if (icon1Url != null)
            AsyncImage(
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(icon1Url)
                    .crossfade(250)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp),
                placeholder = painterResource(id = R.drawable.ic_check_blue),
                error = painterResource(id = R.drawable.ic_check_blue)
            )
        // A null result from the HTML conversion falls back to an empty AnnotatedString, so Text
        // always gets a non-null value.
        val annotatedText = TextUtil.toAnnotatedFromHtml(text) ?: AnnotatedString("")
        // weight(1f) gives the text whatever width the icons leave. With both icons, each takes
        // 16dp plus 8dp of outer padding, so a 360dp row leaves 312dp. After the text's own 8dp
        // side padding, 296dp remain for the words.
        Text(
            text = annotatedText,
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .weight(1f)
                .padding(horizontal = 8.dp)
                .padding(top = 10.dp, bottom = 10.dp),
            style =
            AgoraTextStyle.Small.workSans.medium
                .setColor(textColor)
                .setTextAlignment(TextAlign.Center)
        )
        // This matches the first icon but pads on the end side, which keeps an 8dp gap from the
        // right border.
        if (icon2Url != null)
            AsyncImage(
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(icon2Url)
                    .crossfade(250)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(16.dp),
                placeholder = painterResource(id = R.drawable.ic_check_blue),
                error = painterResource(id = R.drawable.ic_check_blue)
            )
    }
}

@Preview(showBackground = true)
@Composable
private fun GradPrev1() = AgoraTheme {
    DoubleIconLineItem(
        text = "Brabevex will pick up your furniture when it’s time to upgrade or move!",
        icon1Url = "icon1Url"
    )
}

@Preview(showBackground = true)
@Composable
private fun GradPrev2() = AgoraTheme {
    DoubleIconLineItem(
        text = "Brabevex will pick up your furniture when it’s time to upgrade or move!",
        icon1Url = "icon1Url",
        icon2Url = "icon2Url"
    )
}

/**
 * With no URLs, the text gets the whole row width except its own padding.
 */
@Preview(showBackground = true)
@Composable
private fun GradPrev3() = AgoraTheme {
    DoubleIconLineItem(
        text = "Brabevex will pick up your furniture when it’s time to upgrade or move!"
    )
}
