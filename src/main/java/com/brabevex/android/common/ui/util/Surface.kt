/*
 * Draws a themed container: content is wrapped in AgoraTheme for the chosen type, then in a Box
 * with shadow, stacking order, optional border, clipping and fill, and gets a default content
 * color.
 */
package com.brabevex.android.common.ui.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray5

@Composable
fun AgoraSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color? = null,
    contentColor: Color = gray5,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    elevationColor: Color = gray3,
    theme: ThemeType = ThemeType.GENERIC,
    content: @Composable () -> Unit
) {
    AgoraTheme(
        type = theme
    ) {
        // Modifiers apply in order: clipped shadow, then zIndex equal to the elevation in dp so a
        // 4.dp surface stacks above a 0.dp sibling, then border, clip and fill; a null color gives
        // a transparent fill.
        Box(
            modifier = modifier
                .shadow(
                    elevation = elevation,
                    shape = shape,
                    clip = true,
                    spotColor = elevationColor
                )
                .zIndex(elevation.value)
                .then(if (border != null) Modifier.border(border, shape) else Modifier)
                .clip(shape)
                .background(color ?: Color.Transparent)
        ) {
            // Material components inside read LocalContentColor, so text and icons default to
            // contentColor unless set.
            CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
        }
    }
}
