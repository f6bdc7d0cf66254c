/*
 * Renders a tappable card that tells the user how many product swaps they have and points them to
 * the Manage Subscriptions flow. The caller supplies the count and a click callback. Taps anywhere
 * on the card go to that callback, and the card keeps no state of its own. A preview function
 * renders it with sample data.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdBackground
import com.brabevex.zenith.ui.white

@Composable
fun SubscriptionSwapCard(
    modifier: Modifier = Modifier,
    productCount: Int,
    onCardClick: () -> Unit,
) {
    // The caller's modifier is extended rather than replaced, so its own settings apply before the
    // full-width rounded 8dp background and the click handler.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    color = unlmtdBackground,
                    shape = RoundedCornerShape(8.dp),
                )
                .clickable {
                    onCardClick()
                },
    ) {
        // Declared before the text, so it is drawn underneath it, pinned to the card's
        // bottom-right corner at a fixed 55dp width.
        Image(
            painter = painterResource(id = R.drawable.ic_checked_bg),
            contentDescription = "check icon",
            modifier =
                Modifier
                    .width(55.dp)
                    .align(Alignment.BottomEnd),
        )
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The count is inserted as is, so productCount = 2 reads "You have a 2 Product
                // Swap Available", and the wording stays the same for any count.
                Text(
                    modifier = Modifier.padding(bottom = 12.dp),
                    text = "You have a " + "$productCount " + "Product Swap Available",
                    style =
                        ZenithTextStyle.P.montserrat.medium.setColor(
                            white,
                        ),
                )
                Text(
                    text = "Please avail it using the Manage Subscriptions flow",
                    style =
                        ZenithTextStyle.Small.montserrat.regular
                            .setColor(
                                white,
                            ),
                )
            }
        }
    }
}

@Preview
@Composable
fun SubscriptionSwapCardPreview() {
    // The trailing empty lambda fills onCardClick because it is the last parameter, and modifier
    // falls back to its default.
    SubscriptionSwapCard(
        productCount = 2,
    ) {}
}
