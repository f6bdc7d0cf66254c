/*
 * Draws a card with a wave-border background stretched behind its content, an icon on a blue
 * background pinned at the top center, and a centered title and subtitle, all wrapped in
 * AgoraTheme for the given themeType. Both strings are parsed as HTML into annotated text, so
 * inline markup such as underline is rendered. The previews check long wrapping text, a 150dp
 * square, and an HTML tag.
 */
package com.brabevex.android.component.autopay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil
import com.brabevex.zenith.ui.gray8

@Composable
fun InfoCard3(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType = themeType) {
        // The Box stacks its children in order (border image, icon, text column), so the text
        // draws on top. fillMaxHeight is added to the caller's modifier, so the card always takes
        // the full height it is offered.
        Box(modifier.fillMaxHeight()) {
            // The 18dp top padding is half the icon's 36dp height, so the icon's center sits on
            // the border's top edge. matchParentSize sizes the image to the Box without making the
            // Box any larger.
            Image(
                painter = painterResource(id = R.drawable.bg_border_wave),
                contentDescription = "border",
                modifier = Modifier
                    .padding(top = 18.dp)
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // A null iconUrl is passed on as an empty string, because this parameter takes a
            // non-null value.
            IconWithBlueBg(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .height(36.dp),
                iconUrl = iconUrl ?: ""
            )
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 40dp top padding clears the 36dp icon with a 4dp gap. If HTML parsing
                // returns null, an empty string is shown instead.
                Text(
                    text = TextUtil.toAnnotatedFromHtml(title) ?: AnnotatedString(""),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .padding(top = 40.dp),
                    style = AgoraTextStyle.Small.workSans.semiBold.setColor(gray8).setTextAlignment(TextAlign.Center)
                )
                Text(
                    text = TextUtil.toAnnotatedFromHtml(subTitle) ?: AnnotatedString(""),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .padding(top = 8.dp, bottom = 16.dp),
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray8).setTextAlignment(TextAlign.Center)
                )

            }
        }
    }
}

/**
 * The title is repeated so the preview shows it wrapping over several lines.
 */
@Preview
@Composable
private fun InfoCard3Pre1() {
    AgoraTheme {
        InfoCard3(
            title = "Trust us if we try again, it would work."
                    + " Trust us if we try again, it would work.",
            subTitle = "Please do not get confused with this message. Trust us if we try again, it would work.",
        )
    }
}

/**
 * The 150dp square limits the width, so the subtitle wraps tightly.
 */
@Preview(heightDp = 150, widthDp = 150)
@Composable
private fun InfoCard3Prev2() {
    AgoraTheme {
        InfoCard3(
            title = "Trust us if we try again, it would work.",
            subTitle = "Please do not get confused with this message. Trust us if we try again, it would work.",
        )
    }
}

/**
 * The underline tag in the title checks that HTML markup is rendered.
 */
@Preview(heightDp = 150, widthDp = 150)
@Composable
private fun InfoCard3Prev3() {
    AgoraTheme {
        InfoCard3(
            title = "This might be an image and this might be a rich text Html string. <u>Consider testing</u> it out :D",
            subTitle = "Please do not get confused with this message. ",
        )
    }
}
