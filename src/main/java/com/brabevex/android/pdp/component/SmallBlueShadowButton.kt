/*
 * Draws two pill-shaped card buttons that differ only in height and shadow (32 dp with 12 dp
 * elevation, or 24 dp with 8 dp), plus three sample calls. Each button applies AgoraTheme with the
 * given theme type and reports its id, which defaults to the label text, through onClick. The
 * isFilled and isEnabled flags decide every color. Disabling halves the alpha of minty7 wherever
 * minty7 is used.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme

@Composable
fun SmallBlueShadowButton(
    text: String,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    id: String = text,
    isFilled: Boolean = false,
    isEnabled: Boolean = true,
    icon: Painter? = null,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(
        type = themeType,
    ) {
        // Clicks are ignored while the button is disabled.
        val onClickAction =
            remember(isEnabled, onClick, id) {
                { if (isEnabled) onClick(id) }
            }

        // Only a filled button takes the theme color: filled and disabled gives minty7 at alpha
        // 0.5, while an outline button stays white whatever isEnabled is.
        val cardBackgroundColor =
            if (isFilled) {
                minty7.copy(alpha = if (isEnabled) 1f else 0.5f)
            } else {
                white
            }

        // Click handling and the fixed height sit on the Card, so the caller's modifier, applied
        // to the Row inside, cannot change them. Clickable itself stays enabled, so taps still
        // register and onClickAction drops them.
        Card(
            modifier = Modifier.clickable(onClick = onClickAction).height(32.dp),
            shape = RoundedCornerShape(24.dp),
            backgroundColor = cardBackgroundColor,
            border = BorderStroke(1.dp, minty7.copy(alpha = if (isEnabled) 1f else 0.5f)),
            elevation = 12.dp,
        ) {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    // A null content description leaves the icon without a spoken label for
                    // accessibility services.
                    Icon(painter = icon, contentDescription = null)
                }
                // Filled buttons always use white text, even when disabled. Outline text follows
                // the faded border color.
                Text(
                    text = text,
                    color = if (isFilled) white else minty7.copy(alpha = if (isEnabled) 1f else 0.5f),
                )
            }
        }
    }
}

/**
 * Keeps the same colors and click rule as SmallBlueShadowButton, so any change to those must be
 * made in both.
 */
@Composable
fun TenureSmallBlueShadowButton(
    text: String,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    id: String = text,
    isFilled: Boolean = false,
    isEnabled: Boolean = true,
    icon: Painter? = null,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(
        type = themeType,
    ) {
        // Clicks are ignored while the button is disabled.
        val onClickAction =
            remember(isEnabled, onClick, id) {
                { if (isEnabled) onClick(id) }
            }

        val cardBackgroundColor =
            if (isFilled) {
                minty7.copy(alpha = if (isEnabled) 1f else 0.5f)
            } else {
                white
            }

        Card(
            modifier = Modifier.clickable(onClick = onClickAction).height(24.dp),
            shape = RoundedCornerShape(24.dp),
            backgroundColor = cardBackgroundColor,
            border = BorderStroke(1.dp, minty7.copy(alpha = if (isEnabled) 1f else 0.5f)),
            elevation = 8.dp,
        ) {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    Icon(painter = icon, contentDescription = null)
                }
                Text(
                    text = text,
                    color = if (isFilled) white else minty7.copy(alpha = if (isEnabled) 1f else 0.5f),
                )
            }
        }
    }
}

/**
 * These sample calls use the default theme type: a filled enabled button of each size, and a
 * disabled outline button.
 */
@Composable
fun SmallBlueShadowButtonPrev1() {
    AgoraTheme {
        SmallBlueShadowButton(text = "Button", onClick = {}, isFilled = true)
    }
}

@Composable
fun SmallTenureBlueShadowButtonPrev1() {
    AgoraTheme {
        TenureSmallBlueShadowButton(text = "Button", onClick = {}, isFilled = true)
    }
}

@Composable
fun SmallBlueShadowButtonPrev2() {
    AgoraTheme {
        SmallBlueShadowButton(text = "Button", onClick = {}, isEnabled = false)
    }
}
