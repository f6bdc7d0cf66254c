/*
 * Renders a rounded, bordered card row with an HTML-formatted title and subtitle on the left and a
 * remotely loaded icon on the right, all inside an AgoraTheme picked by the caller. The text
 * column takes all width the icon leaves over. Because the row is measured at its intrinsic
 * minimum height, the column can fill that height and center its text against the icon. Four
 * previews show the card with and without an icon under the GENERIC and UNLMTD themes.
 */
package com.brabevex.android.component.autopay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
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
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty10
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil
import androidx.compose.ui.res.painterResource

/**
 * The theme type is handed to the inner AgoraTheme, so the card's text styles follow the caller's
 * theme even when an outer theme differs. The border and gradient colors default to mint shades
 * fading to white.
 */
@Composable
fun TextSubtextIconLineItem(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    themeType: ThemeType = ThemeType.GENERIC,
    borderColor: Color = minty5,
    gradientColors: List<Color> = listOf(minty3,white),
) {
    AgoraTheme(themeType = themeType) {
        // Border and background share the same 12dp rounded shape, so the gradient fill keeps to
        // the border's corners. Since border comes first in the chain, its stroke is drawn over
        // the gradient.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .border(
                    1.dp,
                    borderColor,
                    RoundedCornerShape(12.dp)
                )
                .background(
                    brush = Brush.horizontalGradient(
                        gradientColors,
                    ),
                    RoundedCornerShape(12.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fillMaxHeight call only has a finite height to fill because the parent row uses
            // IntrinsicSize.Min. With weight(1f), the icon is measured first at its own width and
            // the column gets the rest.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(horizontal = 24.dp, vertical = 22.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // If HTML conversion yields null, an empty AnnotatedString is shown instead, so
                // the Text still lays out rather than failing on a null value.
                Text(
                    text = TextUtil.toAnnotatedFromHtml(title) ?: AnnotatedString(""),
                    modifier = Modifier.padding(horizontal = 0.dp),
                    style =
                    AgoraTextStyle.P.workSans.semiBold.setColor(
                        color = minty10,
                    ).setTextAlignment(
                        textAlign = TextAlign.Start,
                    ),
                )

                // The subtitle uses the same null fallback as the title, in a smaller gray style,
                // with a 4dp gap below the title.
                Text(
                    text = TextUtil.toAnnotatedFromHtml(subTitle) ?: AnnotatedString(""),
                    modifier = Modifier.padding(horizontal = 0.dp).padding(top = 4.dp),
                    style = AgoraTextStyle.Small.workSans.regular.setColor(color = gray7).setTextAlignment(
                        textAlign = TextAlign.Start,
                    ),
                )
            }
            // The image request builder needs an Android Context, read here from the composition.
            val context = LocalContext.current
            // The icon has no fixed size, so its width comes from the placeholder, the loaded
            // image or the error drawable. The placeholder shows while loading, ic_check shows if
            // loading fails, and the 250 ms crossfade softens the switch.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(iconUrl)
                    .crossfade(250)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp),
                placeholder = painterResource(R.drawable.placeholder),
                error = painterResource(R.drawable.ic_check)
            )
        }
    }
}

/**
 * This preview shows the GENERIC theme with a remote icon URL.
 */
@Preview
@Composable
private fun TextSubtextIconLineItemPre1() {
    AgoraTheme {
        TextSubtextIconLineItem(
            title = "Preview title",
            subTitle = "Preview subtitle",
            iconUrl = "https://images.example/icon.png",
            themeType = ThemeType.GENERIC
        )
    }
}

/**
 * With no icon URL, this preview shows how the row lays out when the image has nothing to load.
 */
@Preview
@Composable
private fun TextSubtextIconLineItemPrev2() {
    AgoraTheme {
        TextSubtextIconLineItem(
            title = "Preview title",
            subTitle = "Preview subtitle",
            themeType = ThemeType.GENERIC,
        )
    }
}

/**
 * This preview shows the UNLMTD theme without an icon.
 */
@Preview
@Composable
private fun TextSubtextIconLineItemPrev3() {
    AgoraTheme {
        TextSubtextIconLineItem(
            title = "Preview title",
            subTitle = "Preview subtitle",
            themeType = ThemeType.UNLMTD,
        )
    }
}

/**
 * This preview shows the UNLMTD theme with a remote icon URL.
 */
@Preview
@Composable
private fun TextSubtextIconLineItemPrev4() {
    AgoraTheme {
        TextSubtextIconLineItem(
            title = "Preview title",
            subTitle = "Preview subtitle",
            themeType = ThemeType.UNLMTD,
            iconUrl = "https://images.example/icon.png"
        )
    }
}
