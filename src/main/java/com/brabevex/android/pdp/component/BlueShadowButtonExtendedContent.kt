/*
 * Draws the inside of a button as a composable: one or two uppercased labels and an optional 24dp
 * icon in a row, with a translucent white layer on top while disabled. Text is white when
 * `isFilled` is set and otherwise uses `color`; either way it drops to half alpha when disabled.
 * The outer Box sizes itself to the Row and passes its minimum size on to it.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.common.ui.theme.TextStyleUtil

internal class BlueShadowButtonExtendedContent(
    val isEnabled: Boolean,
    val icon: Painter?,
    val textLeft: String?,
    val textRight: String,
    val isFilled: Boolean,
    val color: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(propagateMinConstraints = true) {
        Row(
            modifier = Modifier
                .padding(start = 24.dp, end = if (icon != null) 12.dp else 24.dp)
                .width(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both null and "" pick the single, centred label layout. A label of only blanks still
            // takes the two-label branch.
            if (textLeft.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    text = textRight.uppercase(),
                    style = TextStyleUtil.setTextAlignment(
                        AgoraTextStyle.P.workSans.semiBold,
                        TextAlign.Center
                    ),
                    color = if (isFilled) White.copy(alpha = if (isEnabled) 1f else 0.5f) else color.copy(alpha = if (isEnabled) 1f else 0.5f)
                )
                if (icon != null) {
                    Image(
                        painter = icon,
                        contentDescription = "button_icon",
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(24.dp)
                    )
                }
            } else {
                Text(
                    text = textLeft.uppercase(),
                    style = AgoraTextStyle.P.workSans.semiBold,
                    color = (if (isFilled) White else color).copy(alpha = if (isEnabled) 1f else 0.5f)
                )
                // Takes all leftover width, which pushes `textLeft` to the start and the right
                // label and icon to the end.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    modifier = Modifier.padding(end = 10.dp),
                    text = textRight.uppercase(),
                    style = AgoraTextStyle.P.workSans.semiBold,
                    color = if (isFilled) White.copy(alpha = if (isEnabled) 1f else 0.5f) else color.copy(alpha = if (isEnabled) 1f else 0.5f)
                )
                if (icon != null) {
                    Image(
                        painter = icon,
                        contentDescription = "button_icon",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
        // Translucent white overlay that dims the button while disabled
        if (!isEnabled) {
            // Drawn after the Row, so it sits on top. `matchParentSize` matches the Box without
            // changing the Box's own size.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background("#BBFFFFFF".asColor)
            )
        }
        }
    }
}
