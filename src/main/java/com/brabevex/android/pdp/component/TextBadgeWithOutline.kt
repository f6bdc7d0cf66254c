/*
 * Draws a small label badge: a card with 4 dp rounded corners and a 1 dp outline around padded
 * text, with colors and theme taken from parameters, plus a preview of it.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.red3
import com.brabevex.android.common.ui.theme.red4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

/**
 * The three colors default to red3, red4 and white, and modifier goes only to the outer Card, so
 * size and placement act on the whole badge.
 */
@Composable
fun TextBadgeWithOutline(
    text: String,
    modifier: Modifier = Modifier,
    outlineColor: Color = red3,
    bgColor: Color = red4,
    textColor: Color = white,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    // The card is built inside AgoraTheme with themeType, which is GENERIC unless the caller
    // passes another.
    AgoraTheme(themeType) {
        Card(
            modifier = modifier,
            shape =
                RoundedCornerShape(
                    4.dp,
                ),
            backgroundColor = bgColor,
            border =
                BorderStroke(
                    1.dp,
                    outlineColor,
                ),
        ) {
            // The 8 dp side and 4 dp top and bottom padding sits inside the border, and textColor
            // is applied to the Tiny medium style through setColor.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                style = AgoraTextStyle.Tiny.workSans.medium.setColor(textColor),
            )
        }
    }
}

@Preview
@Composable
fun TextBadgeWithOutlinePrev1() {
    // The colors passed here match the defaults, so the preview shows the default look.
    AgoraTheme {
        TextBadgeWithOutline(
            text = "Best feature",
            outlineColor = red3,
            bgColor = red4,
        )
    }
}
