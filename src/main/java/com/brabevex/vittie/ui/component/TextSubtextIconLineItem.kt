/*
 * Draws a rounded, bordered card row with an HTML-formatted title and subtitle on the left and a
 * remotely loaded icon on the right, all inside the chosen theme. Both strings are parsed into
 * annotated text before layout, so markup such as line breaks, colors and bold shows as styled
 * text. The row's height follows its content, which lets the text column fill that height and
 * center itself. The previews cover plain text, line breaks, colored bold spans and a given icon
 * URL.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty10
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil

/**
 * The defaults give a generic theme, a mint border and a mint-to-white horizontal gradient.
 * iconUrl defaults to null and goes to the image request unchanged.
 */
@Composable
fun TextSubtextIconLineItem(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    themeType: ThemeType = ThemeType.GENERIC,
    borderColor: Color = minty5,
    gradientColors: List<Color> = listOf(minty2, white)
) {
    AgoraTheme(themeType = themeType) {
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the
        // column's fillMaxHeight has a bounded height to fill. The border and the background share
        // the same 12dp shape, so the gradient stays inside the outline.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .border(1.dp, borderColor, RoundedCornerShape(12.dp))
                .background(
                    Brush.horizontalGradient(gradientColors),
                    RoundedCornerShape(12.dp),
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Falls back to empty text when the HTML can't be parsed
            val titleText = TextUtil.toAnnotatedFromHtml(title)?: AnnotatedString("")
            val subTitleText = TextUtil.toAnnotatedFromHtml(subTitle)?: AnnotatedString("")

            // weight(1f) gives the text column all the width left after the icon is measured, so
            // long text wraps instead of pushing the icon out of the row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(horizontal = 24.dp, vertical = 22.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The base title color is minty10. Color spans from the HTML, such as the font
                // tags in the previews, draw over this base color for their own ranges.
                Text(
                    text = titleText, modifier = Modifier
                        .padding(horizontal = 0.dp),
                    style = with(TextStyleUtil) {
                        AgoraTextStyle.P.workSans.semiBold
                            .setColor(minty10)
                            .setTextAlignment(TextAlign.Start)
                    },
                )
                // The subtitle uses the smaller regular style in gray7 and sits 4dp below the
                // title.
                Text(
                    text = subTitleText, modifier = Modifier
                        .padding(horizontal = 0.dp)
                        .padding(top = 4.dp),
                    style = with(TextStyleUtil) {
                        AgoraTextStyle.Small.workSans.regular.setColor(gray7)
                            .setTextAlignment(TextAlign.Start)
                    }
                )
            }
            // The crossfade fades from the placeholder to the loaded image over 250 ms. The error
            // drawable replaces the image when the request fails. The empty contentDescription
            // gives accessibility services no label.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(iconUrl)
                    .crossfade(250)
                    .build(),
                contentDescription = "",
                modifier = Modifier.padding(8.dp),
                placeholder = painterResource(R.drawable.placeholder),
                error = painterResource(R.drawable.ic_check)
            )
        }
    }
}

/**
 * Plain text with no markup and no iconUrl, so the image request has no URL to load.
 */
@Preview
@Composable
private fun TextSubtextIconLineItemPre1() {
    AgoraTheme {
        TextSubtextIconLineItem(
            "From ₹650*/month",
            "Move in for free"
        )
    }
}

/**
 * The br tags split the title and the subtitle into two lines each. The font and b tags test a
 * colored bold span in the middle of the title.
 */
@Preview
@Composable
private fun TextSubtextIconLineItemPrev2() {
    AgoraTheme {
        TextSubtextIconLineItem(
            "From ₹650*/month<br><font color = '#25ae65'><b>1M</b></font> for free",
            "Move-in today | Security<br>Deposit adjustable"
        )
    }
}


/**
 * The whole title is one colored span. The subtitle's apostrophes are not markup, so they pass
 * through the parser as literal text.
 */
@Preview
@Composable
private fun TextSubtextIconLineItemPrev3() {
    AgoraTheme {
        TextSubtextIconLineItem(
            "<font color = '#25ae65'>20+ delivery centres</font>",
            "'at customer's request"
        )
    }
}

/**
 * The only preview that passes an iconUrl, so the image request has data to fetch.
 */
@Preview
@Composable
private fun TextSubtextIconLineItemPrev4() {
    AgoraTheme {
        TextSubtextIconLineItem(
            "From ₹650*/month",
            "Move in for free, <font color = '#25ae65'><b>1M+1M free</b></font> for 2 years.",
            iconUrl = "https://images.example/icon.png"
        )
    }
}
