/*
 * Draws a filter tile as an icon stacked above a text label, centred horizontally. The isEnabled
 * flag drives both the click handling and the 0.2 alpha dimming of the icon and label. The
 * isApplied flag only picks which label color is used.
 */
package com.brabevex.android.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor

@Composable
fun BottomFilterTile(
    isEnabled: Boolean,
    enabledTextColor: Color,
    isApplied: Boolean,
    appliedTextColor: Color,
    label: String,
    @DrawableRes drawableResource: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click modifier stays attached even when the tile is disabled, so a tap on a disabled
    // tile is taken by the column but does not call onClick.
    Column(
        modifier = modifier.clickable { if (isEnabled) onClick.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = drawableResource),
            contentDescription = "",
            modifier = Modifier.alpha(if (isEnabled) 1f else 0.2f),
        )
        // isApplied alone picks the base color and isEnabled only sets its alpha, so a disabled,
        // applied tile shows appliedTextColor at 0.2 alpha, matching the icon.
        val textStyle = if (isApplied) {
            AgoraTextStyle.Small.workSans.medium.setColor(appliedTextColor.copy(alpha = if (isEnabled) 1f else 0.2f))
        } else {
            AgoraTextStyle.Small.workSans.medium.setColor(enabledTextColor.copy(alpha = if (isEnabled) 1f else 0.2f))
        }
        Text(
            text = label,
            style = textStyle,
            modifier = Modifier.padding(top = 2.dp),
        )
    }
}
