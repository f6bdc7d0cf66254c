/*
 * Draws a themed card: a wave-shaped border image, an icon centred on its top edge, and a centred
 * title and subtitle, both converted from HTML. A Box stacks these three layers in order, so the
 * text column is drawn on top of the border and the icon. Three previews show the card at 100dp
 * wide with text of different lengths.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil

@Composable
fun InfoCard3(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType = themeType) {
        // fillMaxHeight lets the card take the full height its parent allows, so cards in the same
        // row can share one height.
        Box(modifier = modifier.fillMaxHeight()) {
            // matchParentSize takes the Box's size only after the other children are measured, so
            // the border follows the text and never sets the card's size itself. The 18dp top
            // padding is half the 36dp icon height, which puts the border's top edge through the
            // icon's middle.
            Image(
                modifier = Modifier
                    .padding(top = 18.dp)
                    .matchParentSize(),
                painter = painterResource(R.drawable.bg_border_wave),
                contentDescription = "border",
                contentScale = ContentScale.FillBounds
            )
            // A null iconUrl is passed on as an empty string.
            IconWithBlueBg(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .height(36.dp),
                iconUrl = iconUrl ?: ""
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 40dp top padding clears the 36dp icon, so the title starts 4dp below it.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .padding(top = 40.dp),
                    text = TextUtil.toAnnotatedFromHtml(title) ?: AnnotatedString(""),
                    style = AgoraTextStyle.Small.workSans.semiBold.setColor(gray8)
                        .setTextAlignment(TextAlign.Center)
                )
                // The 16dp bottom padding keeps the subtitle inside the border's bottom edge.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .padding(top = 8.dp, bottom = 16.dp),
                    text = TextUtil.toAnnotatedFromHtml(subTitle) ?: AnnotatedString(""),
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray8)
                        .setTextAlignment(TextAlign.Center)
                )
            }
        }
    }
}

/**
 * A long title and a long subtitle at 100dp width show how both texts wrap and how the border
 * stretches.
 */
@Preview
@Composable
private fun InfoCard3Pre1() {
    AgoraTheme {
        // The green background shows the card's bounds, and the 200dp offset keeps the card away
        // from the preview's edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Green)
                .padding(top = 200.dp, start = 200.dp)
                .fillMaxHeight()
        ) {
            InfoCard3(
                modifier = Modifier.width(100.dp),
                title = "Get Complete warranty coverage on your furniture.",
                subTitle = "Zero repairing cost for various defect, damage & technical issues",
                iconUrl = ""
            )
        }
    }
}

/**
 * The same layout with a shorter subtitle, to compare the card's height.
 */
@Preview
@Composable
private fun InfoCard3Prev2() {
    AgoraTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Green)
                .padding(top = 200.dp, start = 200.dp)
                .fillMaxHeight()
        ) {
            InfoCard3(
                modifier = Modifier.width(100.dp),
                title = "Get Complete warranty coverage on your furniture.",
                subTitle = "Zero repairing cost for various defect",
                iconUrl = ""
            )
        }
    }
}

/**
 * Short texts, and this parent Box has no fillMaxHeight step, so it shows the card with the least
 * text.
 */
@Preview
@Composable
private fun InfoCard3Prev3() {
    AgoraTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Green)
                .padding(top = 200.dp, start = 200.dp)
        ) {
            InfoCard3(
                modifier = Modifier.width(100.dp),
                title = "Get Complete",
                subTitle = "Zero repairing cost",
                iconUrl = ""
            )
        }
    }
}
