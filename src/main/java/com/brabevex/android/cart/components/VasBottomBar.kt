/*
 * Holds no state: the checkbox shows allChecked and hands each change to onCheckChanged, and the
 * caller must update the flag and recompose. The caller's modifier is applied before the full
 * width, the white background and the padding.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.white
import androidx.compose.foundation.background
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme

/**
 * Bottom bar of a VAS page: a "select all" checkbox that reports through onCheckChanged, and the
 * NEXT button that calls onSubmit.
 */
@Composable
fun VasBottomBar(
    modifier: Modifier = Modifier,
    allChecked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    onSubmit: () -> Unit
) {
    // SpaceBetween keeps the checkbox and its label at the start and the button at the far end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Tapping the label text does nothing; only the checkbox reports changes.
            Checkbox(checked = allChecked, onCheckedChange = onCheckChanged)
            Text(
                text = "Select all products",
                style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, AgoraTheme.colors.textDarkest)
            )
        }
        // Each composition gives the button a new lambda that calls onSubmit.
        BlueShadowButton(
            text = "NEXT",
            onClick = { onSubmit() },
            isFilled = true
        )
    }
}
