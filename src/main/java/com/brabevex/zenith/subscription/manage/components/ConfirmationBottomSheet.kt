/*
 * Draws a sheet with rounded top corners that shows a centered message above two pill-shaped
 * buttons of equal width. Each tap is passed back to the caller through its lambda. The composable
 * keeps no state of its own, so the caller decides what confirm and dismiss do, including hiding
 * the sheet. The preview composes it with a sample message and empty callbacks.
 */
package com.brabevex.zenith.subscription.manage.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle.P
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdButtonColor
import com.brabevex.zenith.ui.unlmtdPlanStartGradient

/**
 * The caller's modifier comes first in the chain, so anything it sets is applied before the
 * sheet's own background and padding.
 */
@Composable
fun ConfirmationBottomSheet(
    modifier: Modifier = Modifier,
    message: String,
    onConfirmClicked: () -> Unit,
    onExitClicked: () -> Unit,
) {
    ZenithTheme {
        // Background is applied before padding, so the color also fills the padded area. The two
        // padding calls add up: 24dp on the top and sides, and 40dp at the bottom.
        Column(
            modifier = modifier
                .background(
                    color = unlmtdPlanStartGradient,
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .fillMaxWidth()
                .padding(24.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = message,
                textAlign = TextAlign.Center,
                style = P.montserrat.medium.setColor(White)
            )

            // Each button has weight(1f), so the two split the row's width evenly after the 10dp
            // gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Outlined button. Border and clickable come before padding, so the outline and
                // the touch area both include the 10dp vertical padding.
                Text(
                    text = "DISMISS",
                    modifier = Modifier
                        .weight(1f)
                        .background(Color.Transparent)
                        .border(1.dp, unlmtdButtonColor, RoundedCornerShape(25.dp))
                        .clickable { onExitClicked() }
                        .padding(vertical = 10.dp),
                    textAlign = TextAlign.Center,
                    style = P.montserrat.medium.setColor(White)
                )

                // Filled button with the same layout as dismiss. It uses a solid rounded
                // background in the button color instead of a border.
                Text(
                    text = "CONFIRM",
                    modifier = Modifier
                        .weight(1f)
                        .background(unlmtdButtonColor, RoundedCornerShape(25.dp))
                        .clickable { onConfirmClicked() }
                        .padding(vertical = 10.dp),
                    textAlign = TextAlign.Center,
                    style = P.montserrat.medium.setColor(White)
                )
            }

        }
    }
}

/**
 * The callbacks are empty, so tapping either button in the preview does nothing.
 */
@Preview
@Composable
fun ConfirmationBottomSheetPreview() {
    ZenithTheme {
        ConfirmationBottomSheet(
            message = "Do you want to cancel BFB on BFB furniture (no PHY)?",
            onConfirmClicked = {

            },
            onExitClicked = {

            }
        )
    }
}
