/*
 * Draws a "how it works" popup from StepsPopupData, which may be null: then the heading is empty,
 * no steps are shown and the button reads OK. The popup keeps no state, and both closing and the
 * primary action go back to the caller through the two callbacks.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7

/**
 * The numbered steps of "how it works", a divider between two steps, and the close and primary
 * buttons.
 */
@Composable
fun StepsPopup(
    stepsPopupData: StepsPopupData?,
    onHowItWorksClose: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            // weight(1f) gives the heading the row's free width and pushes the close icon to the
            // end.
            Text(
                text = stepsPopupData?.heading ?: "",
                modifier = Modifier.weight(1f),
                style = AgoraTextStyle.H11.workSans.medium.setColor(gray8),
            )
            Icon(Icons.Default.Close, "close", modifier = Modifier.clickable(onClick = onHowItWorksClose), tint = gray6)
        }
        // The list is capped at 400dp high, so a long list scrolls inside it while the button
        // stays visible below.
        LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
            // Each item destructures into title and text. The divider item goes before every step
            // but the first, so three steps get two dividers.
            stepsPopupData?.items.orEmpty().forEachIndexed { index, (title, text) ->
                if (index > 0) item(content = ComposableSingletonsStepsPopupKt.lambda1)
                item {
                    // Numbering starts at 1 from the zero-based index, so index 0 shows "1.
                    // title".
                    Text("${index + 1}. $title", style = AgoraTextStyle.P.workSans.medium.setColor(gray8))
                    Text(text, style = AgoraTextStyle.Small.workSans.regular.setColor(gray6))
                }
            }
        }
        Button(
            onClick = onPrimaryButtonClick,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(backgroundColor = minty7),
        ) {
            // Falls back to "OK" only when buttonText is null, and an empty string stays empty.
            Text(stepsPopupData?.buttonText ?: "OK", color = Color.White)
        }
    }
}
