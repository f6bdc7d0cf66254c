/*
 * Draws an outlined, full-width Material 3 button whose border and label use the same color by
 * default. The label is upper-cased unless the caller turns that off. When disabled, the border
 * and text both drop to half opacity. Two previews show the enabled and disabled looks on a 411 by
 * 891 dp canvas.
 */
package com.brabevex.zenith.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.buttonColor

@Composable
fun ZenithSecondaryButton(
    text: String,
    onClick: () -> Unit,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = buttonColor,
    textColor: Color = buttonColor,
    enabled: Boolean = true,
    shouldUpperCase: Boolean = true,
    cornerRadius: Dp = 5.dp,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained after the caller's modifier, so callers add padding or other
    // modifiers around a button that otherwise spans its parent.
    Button(
        onClick = onClick,
        modifier =
            modifier
                .fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = backgroundColor,
            ),
        border =
            BorderStroke(
                width = 1.dp,
                color =
                    if (enabled) {
                        borderColor
                    } else {
                        // Disabled borders keep their hue but halve opacity, so a fully opaque
                        // buttonColor is drawn at alpha 0.5.
                        borderColor
                            .copy(alpha = 0.5f)
                    },
            ),
    ) {
        // Kotlin's uppercase() ignores the device locale, so "Click me" always becomes "CLICK ME".
        val buttonText =
            if (shouldUpperCase) {
                text.uppercase()
            } else {
                text
            }
        Text(
            text = buttonText,
            style =
                if (enabled) {
                    ZenithTextStyle.Small.montserrat.semiBold.setColor(textColor)
                } else {
                    // Same half-alpha rule as the border, so text and outline fade together.
                    ZenithTextStyle.Small.montserrat.semiBold.setColor(
                        textColor.copy(alpha = .5f),
                    )
                },
            letterSpacing = 1.7.sp,
            lineHeight = 12.sp,
        )
    }
}

@Preview(
    showBackground = true,
    device = "spec:width=411dp,height=891dp",
)
@Composable
fun ZenithSecondaryButtonPreview() {
    ZenithSecondaryButton(
        text = "Click me",
        onClick = {},
    )
}

@Preview(
    showBackground = true,
    device = "spec:width=411dp,height=891dp",
)
@Composable
fun ZenithSecondaryDisabledButtonPreview() {
    // Shows the half-opacity border and label.
    ZenithSecondaryButton(
        text = "Click me",
        onClick = {},
        enabled = false,
    )
}
