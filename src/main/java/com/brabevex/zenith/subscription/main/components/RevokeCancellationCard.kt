/*
 * Draws a full-width rounded card saying a subscription cancellation is in progress, with a
 * drawable pinned to its bottom-right corner and a tappable pill. The composable keeps no state. A
 * tap on the pill only forwards to the caller's onAbortCancellationClick, so the caller decides
 * what aborting does.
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
import com.brabevex.zenith.ui.unlmtdRed1
import com.brabevex.zenith.ui.unlmtdVasFlexi

/**
 * The modifier parameter is applied to the outer Box before fillMaxWidth and the background, so
 * any padding the caller adds sits outside the rounded card.
 */
@Composable
fun RevokeCancellationCard(
    modifier: Modifier = Modifier,
    onAbortCancellationClick: () -> Unit
) {
    // Wrapping itself in ZenithTheme lets the card render with the app theme even where the
    // caller's tree has none. The preview below wraps it a second time.
    ZenithTheme {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(unlmtdVasFlexi, RoundedCornerShape(7.dp)),
        ) {
            // Because the image is the Box's first child, it is drawn underneath the Column. The
            // text and pill therefore overlap it rather than pushing it aside.
            Image(
                painter = painterResource(id = R.drawable.ic_sand_clock),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd)
            )
            // spacedBy(4.dp) puts 4dp between children. The pill's own 8dp top padding adds to
            // this, so it sits 12dp below the second line of text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = "Subscription Cancellation is in progress.",
                    style = ZenithTextStyle.P.montserrat.medium.setColor(unlmtdRed1),
                )
                Text(
                    text = "Please do not cancel any scheduled pickups. Doing so would abort your cancellation.",
                    style = ZenithTextStyle.Small.montserrat.regular.setColor(Color.White),
                )
                // Modifier order matters here. The top padding sits outside the red pill, and the
                // inner 12/8 padding gives the pill its size. Because clickable comes before that
                // padding, the whole pill responds to taps.
                Text(
                    text = "ABORT CANCELLATION",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .background(unlmtdRed1, RoundedCornerShape(5.dp))
                        .clickable {
                            // This is called once per tap, with no debouncing, so repeated taps
                            // reach the caller repeatedly.
                            onAbortCancellationClick()
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    style = ZenithTextStyle.Small.workSans.semiBold.setColor(Color.White),
                )
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF0EAE1)
@Composable
fun RevockCancellationCardPreview() {
    ZenithTheme {
        // The empty trailing lambda is passed as onAbortCancellationClick, so taps in the preview
        // do nothing.
        RevokeCancellationCard {}
    }
}
