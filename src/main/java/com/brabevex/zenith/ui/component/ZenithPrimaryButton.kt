/*
 * Draws a full-width Material 3 button with rounded corners. Its label uses the app's small
 * semi-bold Montserrat text style, with the colour supplied by the caller, and can be upper-cased.
 * When the button is disabled, both the background and the label fade. The preview composable
 * passes only the text and an empty click handler, so it shows every default.
 */
package com.brabevex.zenith.ui.component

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

import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.buttonColor
import com.brabevex.zenith.ui.white

@Composable
fun ZenithPrimaryButton(
    enabled: Boolean = true,
    text: String,
    onClick: () -> Unit,
    backgroundColor: Color = buttonColor,
    textColor: Color = white,
    shouldUpperCase: Boolean = true,
    cornerRadius: Dp = 5.dp,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is added after the caller's modifier. A disabled button keeps its background
    // hue at 40% opacity.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            disabledContainerColor = backgroundColor.copy(alpha = 0.4f)
        )
    ) {
        // The label's alpha is set here from enabled: full textColor when enabled, 30% when
        // disabled. With upper-casing on, "Click me" shows as "CLICK ME".
        Text(
            text = if (shouldUpperCase) text.uppercase() else text,
            lineHeight = 12.sp,
            letterSpacing = 1.7.sp,
            style = TextStyleUtil.setColor(
                ZenithTextStyle.Small.montserrat.semiBold,
                if (enabled) textColor else textColor.copy(alpha = 0.3f)
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ZenithPrimaryButtonPreview() {
    ZenithPrimaryButton(
        text = "Click me",
        onClick = {}
    )
}
