/*
 * Builds a themed card by wrapping caller content in AgoraTheme and then AgoraSurface, with a
 * padded preview that shows the default look.
 */
package com.brabevex.android.common.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.common.ui.util.AgoraTheme

/**
 * Defaults give a card with 20dp rounded corners, a gray1 fill, black content color, no border and
 * 4dp elevation.
 */
@Composable
fun AgoraCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(20.dp),
    color: Color = gray1,
    contentColor: Color = Color.Black,
    border: BorderStroke? = null,
    elevation: Dp = 4.dp,
    theme: ThemeType = ThemeType.GENERIC,
    elevationColor: Color = gray1,
    content: @Composable () -> Unit
) {
    // The surface and its content are composed inside the chosen ThemeType.
    AgoraTheme(type = theme) {
        // The modifier also paints the color clipped to the shape, and the unnamed arguments are
        // passed by position, so their order must match AgoraSurface's parameters.
        AgoraSurface(
            modifier = modifier.background(color, shape),
            shape ,
            color,
            contentColor,
            border,
            elevation,
            elevationColor,
            content = content
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CardPreview() {
    MaterialTheme {
        Box(modifier = Modifier.padding(12.dp)) {
            // This uses every default, including the GENERIC theme.
            AgoraCard(
            ) {
                Text("Hey")
            }
        }
    }
}
