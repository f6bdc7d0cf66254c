/*
 * Draws a pill-shaped pair of equal-width text buttons: an outlined secondary half on the start
 * side and a filled primary half on the end side. The caller supplies both labels and both click
 * callbacks, and SplitButton keeps no state of its own. The two private functions at the end
 * render it with fixed sample labels and empty callbacks.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.minty1
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.ui.theme.AgoraTheme

/**
 * Each half takes weight 1f, so each gets half the row's width whatever its label length. Labels
 * are cut to one line with an ellipsis. Because clickable comes after padding in each chain, only
 * the area inside the 8dp padding responds to taps.
 */
@Composable
fun SplitButton(
    modifier: Modifier = Modifier,
    primaryButtonText: String,
    secondaryButtonText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // The theme is applied here as well, so the button is themed even when a caller is not already
    // inside AgoraTheme.
    AgoraTheme {
        // RoundedCornerShape(50) means 50 percent, so the row's minty1 fill has fully round ends
        // at any height. The caller's modifier comes before this background in the chain.
        Row(
            modifier = modifier.background(minty1, RoundedCornerShape(50)),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The secondary half rounds only its start corners and stays square at the middle
            // seam. It draws no fill of its own, so the row's minty1 shows through behind the
            // minty7 text.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .border(
                        1.dp,
                        minty3,
                        RoundedCornerShape(
                            topStart = 50.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 50.dp,
                        ),
                    )
                    .padding(8.dp)
                    .clickable(onClick = onSecondaryClick),
                text = secondaryButtonText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AgoraTextStyle.P.workSans.semiBold
                    .setColor(minty7)
                    .setTextAlignment(TextAlign.Center),
            )
            // The fill uses 100dp corners and the border uses 50dp, yet both end up as the same
            // semicircle. Compose scales corners down when a side is too short for them: at a
            // height of 40dp, 100+100 scales to 20+20 and 50+50 also scales to 20+20.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        minty7,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 100.dp,
                            bottomEnd = 100.dp,
                            bottomStart = 0.dp,
                        ),
                    )
                    .border(
                        1.dp,
                        minty7,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 50.dp,
                            bottomEnd = 50.dp,
                            bottomStart = 0.dp,
                        ),
                    )
                    .padding(8.dp)
                    .clickable(onClick = onPrimaryClick),
                text = primaryButtonText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AgoraTextStyle.P.workSans.semiBold
                    .setColor(Color.White)
                    .setTextAlignment(TextAlign.Center),
            )
        }
    }
}

/**
 * Uses full width so each half shows at half the available width.
 */
@Composable
private fun PlitButtonPrev() {
    AgoraTheme {
        SplitButton(
            modifier = Modifier.fillMaxWidth(),
            primaryButtonText = "Done",
            secondaryButtonText = "Cancel",
            onPrimaryClick = {},
            onSecondaryClick = {},
        )
    }
}

/**
 * Takes the same arguments as the function above, so it renders the same button.
 */
@Composable
private fun PlitButtonPrev2() {
    AgoraTheme {
        SplitButton(
            modifier = Modifier.fillMaxWidth(),
            primaryButtonText = "Done",
            secondaryButtonText = "Cancel",
            onPrimaryClick = {},
            onSecondaryClick = {},
        )
    }
}
