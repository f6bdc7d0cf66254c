/*
 * Draws a full-width, 72dp-high card that tells the user they have no extra coins this time. A
 * coin icon and a message sit on the left, and an arrow icon sits on the right. The caller
 * supplies an optional modifier, a ThemeType that picks the theme colours, and an onClick
 * callback. The text and icons cannot be changed. The three previews each render it with default
 * arguments.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme

@Composable
fun UpsellOfferCard(
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onClick: () -> Unit
) {
    // Wrapping in AgoraTheme makes the AgoraTheme.colors read below resolve for the given type.
    AgoraTheme(type = type) {
        // The clip comes before clickable in the modifier chain, so the touch ripple is cut to the
        // same 16dp rounded corners as the card shape.
        AgoraCard(
            modifier = modifier.fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .height(72.dp)
                .clickable {
                    // No child consumes clicks, so a tap anywhere on the card, over the text or
                    // icons included, ends up here.
                    onClick()
                },
            shape = RoundedCornerShape(16.dp)
        ) {
            // SpaceBetween together with a weighted first child puts the arrow image against the
            // end of the row.
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) makes this row take all width left over after the arrow, so a long
                // message wraps instead of pushing the arrow off the card.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(1f)
                        .padding(start = 16.dp)
                ) {
                    // The 18dp coin icon is centred vertically against the text by this row's
                    // CenterVertically alignment.
                    Image(
                        painter = painterResource(id = R.drawable.ic_sad_coin),
                        contentDescription = null,
                        modifier = Modifier.width(18.dp).height(18.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The Text below takes its style and colour from this provider, not from its own
                    // arguments.
                    ProvideTextStyle(
                        value = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.regular, AgoraTheme.colors.text
                        ),

                        ) {
                        // minLines = 2 reserves the height of two lines even when the message fits
                        // on one, so the content height does not change with screen width.
                        Text(
                            text = "Looks like you don't have extra coins this time. But don't worry, there's still plenty of choice you will love.",
                            minLines = 2
                        )
                    }

                }
                // The arrow image has no click handler of its own, so a tap on it reaches the
                // card's clickable.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right_circle),
                    contentDescription = null,
                    modifier = Modifier.width(32.dp).height(32.dp)
                        .padding(end = 16.dp)
                )
            }
        }
    }
}

/**
 * Uses the GENERIC theme and the default modifier, and ignores clicks.
 */
@Preview(showBackground = true)
@Composable
private fun UpsellOfferCardPrev1() {
    UpsellOfferCard(
        onClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun UpsellOfferCardPrev2() {
    UpsellOfferCard(
        onClick = {}
    )
}

/**
 * Takes the same default arguments as the two previews above.
 */
@Preview(showBackground = true)
@Composable
private fun UpsellOfferCardPrev3() {
    UpsellOfferCard(
        onClick = {}
    )
}
