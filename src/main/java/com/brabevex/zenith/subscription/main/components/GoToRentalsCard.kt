/*
 * Draws a tappable promotional card with a two-stop diagonal gradient, an illustration pinned to
 * the bottom-right corner, and a column holding the logo, two text lines and a pill-shaped label.
 * Taps anywhere on the card go to the caller's onClick. The card wraps itself in ZenithTheme, so
 * it renders the same under any parent. The preview shows it with an empty click handler.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme

/**
 * The caller's modifier starts the chain, so size or offset set from outside applies before
 * fillMaxWidth, the click area and the background.
 */
@Composable
fun GoToRentalsCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    ZenithTheme {
        // Because clickable comes before background in the chain, the tap target covers the whole
        // box. The rounded 7.dp shape applies only to the gradient fill.
        Box(
            modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color(0.72156864f, 0.7764706f, 0.85490197f),
                            Color(0.9882353f, 0.9882353f, 0.99607843f)
                        )
                    ), shape = RoundedCornerShape(7.dp)
                )
        ) {
            // The illustration is a fixed 134.dp square aligned to BottomEnd, outside the column's
            // padding. Since the Column is declared after it, the Column draws on top wherever
            // they overlap.
            Image(
                painter = painterResource(R.drawable.ic_rentals_illustration),
                "",
                Modifier
                    .align(Alignment.BottomEnd)
                    .width(134.dp)
                    .height(134.dp)
            )
            // The 24.dp padding insets the content from the card edges. spacedBy(14.dp) puts an
            // equal gap between each of the four children.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(24.dp), verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                Image(painterResource(R.drawable.logo), "")
                Text(
                    "Looking for more products?",
                    style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.medium, Color.Black))
                Text(
                    "Check put the catalogue from \nBrabevex Rentals",
                    style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, gray6))
                // Background comes before padding, so the mint fill includes the 10 by 4 dp
                // padding around the text. The 25.dp corners then round it into a capsule.
                Text(
                    "Explore Now",
                    style = TextStyleUtil.setColor(ZenithTextStyle.Tiny.montserrat.regular, Color.Black),
                    modifier = Modifier
                        .background(minty7, RoundedCornerShape(25.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp))
            }
        }
    }
}

@Preview
@Composable
fun GoToRentalsCardPreview() {
    ZenithTheme {
        // The trailing lambda fills onClick, and the modifier keeps its default.
        GoToRentalsCard {

        }
    }
}
