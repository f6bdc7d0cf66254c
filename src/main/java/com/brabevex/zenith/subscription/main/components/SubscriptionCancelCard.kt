/*
 * Draws a tappable rounded card asking whether the user wants to cancel their subscription, with a
 * drawable pinned to its bottom-right corner behind two lines of white text. Every tap on the card
 * goes to the caller's onClick, so whatever cancel or refund flow follows is up to the caller. A
 * preview renders the card with a handler that does nothing.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdVasFlexi

@Composable
fun SubscriptionCancelCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The card wraps itself in ZenithTheme, so it gets the theme even when placed outside one; the
    // preview therefore nests the theme twice.
    ZenithTheme {
        // The caller's modifier is applied first, and clickable comes last in the chain, so taps
        // anywhere across the full-width card reach onClick.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    unlmtdVasFlexi,
                    shape = RoundedCornerShape(7.dp)
                )
                .clickable { onClick() },
            contentAlignment = Alignment.TopStart
        ) {
            // Declared before the Column, so it draws beneath the text, anchored bottom-right
            // despite the box's TopStart default.
            Image(
                painter = painterResource(
                    id = R.drawable.ic_checked_bg
                ),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Both texts force white over the theme style so they stay readable on the fixed
                // unlmtdVasFlexi background.
                Text(
                    text = "Want to cancel your subscription?",
                    style = ZenithTextStyle.P.montserrat.medium.setColor(Color.White)
                )
                Text(
                    text = "We are sorry to see you go. Tap here to cancel and get an instant refund.",
                    style = ZenithTextStyle.Small.montserrat.regular.setColor(Color.White)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SubscriptionCancelCardPreview() {
    ZenithTheme {
        SubscriptionCancelCard(
            onClick = {}
        )
    }
}
