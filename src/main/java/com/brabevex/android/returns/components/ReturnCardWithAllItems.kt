/*
 * Draws a themed card: a full-width box with a light gray 16dp rounded border around one row. The
 * row is tinted with the theme's light primary container color and shows a fixed text label. A
 * preview composable renders it with outer padding.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.util.AgoraTheme

@Composable
fun ReturnCardWithAllItems(modifier: Modifier = Modifier, type: ThemeType = ThemeType.GENERIC) {
    // Inside this block, AgoraTheme.colors resolves to the palette for the given ThemeType,
    // GENERIC by default.
    AgoraTheme(themeType = type) {
        // The caller's modifier comes first, so any caller padding sits outside the border.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .border(1.dp, "#E8E8E8".getAsColor(), RoundedCornerShape(16.dp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AgoraTheme.colors.primaryContainerLight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Somethign")
            }
        }
    }
}

@Composable
@Preview
fun ReturnCardWithAllItemsPreview() {
    // The 24dp padding keeps the border clear of the preview's edges.
    ReturnCardWithAllItems(modifier = Modifier.padding(24.dp))
}
