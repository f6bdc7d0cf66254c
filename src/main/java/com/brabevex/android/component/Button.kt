/*
 * Provides a pill-shaped text button and its preview. Button1 wraps its content in AgoraTheme with
 * the requested theme type, then draws an AgoraCard edged by a 1 dp minty7 border with 24 dp
 * rounded corners around a centred semi-bold label. The preview renders the button with
 * AgoraTheme's default arguments.
 */
package com.brabevex.android.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.util.AgoraTheme

/**
 * The padding arguments are applied to the label inside the card, so with the defaults the text
 * sits 32 dp in from each side and 8 dp in from the top and bottom.
 */
@Composable
fun Button1(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 32.dp,
    verticalPadding: Dp = 8.dp,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(themeType = themeType) {
        // The border and clickable modifiers are chained after the caller's modifier, so any
        // padding the caller passes is applied outside the border and outside the tappable area.
        AgoraCard(
            modifier = modifier
                .border(width = 1.dp, color = minty7, shape = RoundedCornerShape(24.dp))
                .clickable(onClick = onClick),
        ) {
            // The label color is read from AgoraTheme.colors while inside the AgoraTheme block
            // opened above.
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding,
                    ),
                style = AgoraTextStyle.Small.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
                    .setTextAlignment(TextAlign.Center),
            )
        }
    }
}

@Preview
@Composable
fun Button1Preview() {
    AgoraTheme {
        Button1(
            text = "Button Text",
            onClick = { },
        )
    }
}
