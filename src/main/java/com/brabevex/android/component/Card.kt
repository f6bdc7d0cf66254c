/*
 * Builds a themed card: AgoraCard wraps the caller's content in AgoraTheme, then in an
 * AgoraSurface drawn with the given shape, colors, border and elevation; a preview renders it with
 * all defaults.
 */
package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.Gray1
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

@Composable
fun AgoraCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(20.dp),
    color: Color = Gray1,
    contentColor: Color = Color.Black,
    border: BorderStroke? = null,
    elevation: Dp = 4.dp,
    theme: ThemeType = ThemeType.GENERIC,
    elevationColor: Color = Gray1,
    content: @Composable () -> Unit
) {
    // The theme is applied outside the surface, so both the surface and its content see the chosen
    // ThemeType.
    AgoraTheme(theme) {
        // The caller's modifier comes first, with the shaped background appended, so padding set
        // by the caller shrinks the painted area.
        AgoraSurface(
            modifier.background(color, shape),
            shape,
            color,
            contentColor,
            border,
            elevation,
            elevationColor,
            content = content
        )
    }
}

@Preview
@Composable
private fun CardPreview() {
    MaterialTheme {
        // Empty content with default arguments shows the bare card.
        AgoraCard() {

        }
    }
}
