/*
 * Draws an outlined button with 24dp rounded corners whose border and label both take one color
 * from the caller. A preview shows it at full width with no click action.
 */
package com.brabevex.android.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.minty7

@Composable
fun RoundedButton(
    text: String,
    modifier: Modifier,
    color: Color,
    onButtonClick: () -> Unit,
) {
    // The border and contentColor both use the caller's color, so the outline and the content tint
    // stay matched.
    OutlinedButton(
        onClick = { onButtonClick() },
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = color
        )
    ) {
        // Text sets color explicitly as well, so the label uses the given color directly.
        Text(
            text = text, color = color
        )
    }
}

@Composable
@Preview
fun RoundedButtonPreview() {
    // The trailing lambda is the empty click handler, so pressing the button in the preview does
    // nothing.
    RoundedButton(
        text = "LOGIN", modifier = Modifier.fillMaxWidth(), color = minty7
    ) {

    }
}
