/*
 * Shows a full-height view centred on an address screen's state. The ERROR state gets a centred
 * error message. Any other value, null included, gets a progress spinner under a half-transparent
 * gray layer that takes clicks.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.util.AgoraTheme

@Composable
fun LoadingScreenForAddress(uiState: UiState?, modifier: Modifier = Modifier) {

    // Only ERROR takes this branch, so a null state also shows the loading view.
    if (uiState == UiState.ERROR) {
        Box(modifier = modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Text(
                text = "Something went wrong",
                modifier = Modifier
                    .fillMaxWidth(),
                style = with(TextStyleUtil) {
                    // The style is built with TextStyleUtil extension calls, which set gray4 text
                    // and centre alignment on the base style.
                    AgoraTextStyle.P.workSans.medium
                        .setColor(gray4)
                        .setTextAlignment(TextAlign.Center)
                }
            )
        }
        // Returning here keeps the loading box from also being drawn.
        return
    }

    // In a Box, later children draw on top, so the overlay Column below also tints the spinner.
    Box(modifier = modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.align(alignment = Alignment.Center),
            color = AgoraTheme.colors.primary
        )
        // Full-size translucent overlay that swallows clicks while loading
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(gray2.copy(alpha = 0.5f))
                .clickable(onClick = {}),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

        }
    }
}
