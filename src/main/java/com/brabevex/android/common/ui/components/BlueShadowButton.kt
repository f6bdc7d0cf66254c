/*
 * Draws pill-shaped Compose buttons that report a string id when tapped, plus previews of their
 * filled, outlined, disabled and icon variants. Each button is a Card whose fill, border and label
 * colour all come from one `color`: filled buttons use it as the background with white text, and
 * outlined ones use a white background with text in that colour. Disabling keeps the tap gesture
 * but skips the callback, drops the border, halves the label alpha and adds a translucent white
 * layer. The extended variant can also split its content into a left label and a right-aligned
 * label.
 */
package com.brabevex.android.common.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.yellow7
import com.brabevex.android.common.ui.theme.yellow8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraTheme

/**
 * The button is 48dp high with 24dp rounded corners.
 */
@Composable
fun BlueShadowButton(
    text: String,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    id: String = text,
    color: Color = minty7,
    elevation: Dp = 12.dp,
    defaultPadding: Dp = 24.dp,
    isFilled: Boolean = false,
    isEnabled: Boolean = true,
    icon: Painter? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType) {

        // One shape is shared by the shadow and the Card so the shadow outline follows the same
        // rounded corners as the card itself.
        val shape = RoundedCornerShape(24.dp)
        // The caller's modifier comes first, so its size or padding applies before the fixed
        // height and the coloured shadow. The shadow uses `color` as its spot colour, while the
        // Card's own elevation is set to the same value.
        Card(
            modifier = modifier
                .clickable {
                    // The clickable stays attached even when disabled; only the callback is
                    // skipped. The callback receives `id`, which defaults to `text`, so `text =
                    // "Keep moving"` with no id calls `onClick("Keep moving")`, not the uppercased
                    // label.
                    if (isEnabled) {
                        onClick(id)
                    }
                }
                .height(48.dp)
                .shadow(elevation = elevation, spotColor = color, shape = shape),
            shape = shape,
            backgroundColor = if (isFilled) color else white,
            border = if (!isEnabled) null else BorderStroke(1.dp, color),
            elevation = elevation,


            ) {
            // The translucent white layer is the Row's background, drawn behind the label and
            // icon. The Row takes the card's size, so the layer covers the whole card.
            Row(
                modifier = Modifier
                    .background(if (isEnabled) Color.Transparent else "#BBFFFFFF".getAsColor())
                    .padding(horizontal = defaultPadding)
                    .width(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The label is uppercased for display only. Its colour is white on a filled button
                // and `color` on an outlined one, at alpha 1 when enabled and 0.5 when disabled.
                Text(
                    text = text.uppercase(),
                    modifier = Modifier.width(IntrinsicSize.Max),
                    color = (if (isFilled) white else color).copy(alpha = if (isEnabled) 1f else 0.5f),
                    style = AgoraTextStyle.P.workSans.semiBold
                        .setTextAlignment(TextAlign.Center)
                )
                // A non-null icon follows the label with 8dp on each side at 24dp square. Null
                // adds nothing, so text-only buttons stay centred.
                icon?.let {
                    Image(
                        painter = it,
                        contentDescription = "button_icon",
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(24.dp),
                    )
                }
            }


        }
    }

}

/**
 * Works like BlueShadowButton, but padding is fixed at 24dp and there is no coloured `shadow`
 * modifier, only the Card's elevation. `id` defaults to `textRight`, which is also the label shown
 * when `textLeft` is null or empty.
 */
@Composable
fun BlueShadowButtonExtended(
    textLeft: String?,
    textRight: String,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    id: String = textRight,
    color: Color = minty7,
    elevation: Dp = 12.dp,
    isFilled: Boolean = false,
    isEnabled: Boolean = true,
    icon: Painter? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType) {

        Card(
            modifier = modifier
                .clickable {
                    if (isEnabled) {
                        onClick(id)
                    }
                }
                .height(48.dp),
            shape = RoundedCornerShape(24.dp),
            backgroundColor = if (isFilled) color else white,
            border = if (!isEnabled) null else BorderStroke(1.dp, color),
            elevation = elevation,


            ) {
            // The Card stacks its children, so this box is composed before the Row and sits
            // underneath the labels when the button is disabled.
            if (!isEnabled) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background("#BBFFFFFF".getAsColor())
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .width(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null or empty `textLeft` falls back to the single centred label plus optional
                // icon, matching BlueShadowButton. Otherwise the two-label layout below is used.
                if (textLeft.isNullOrEmpty()) {
                    Text(
                        text = textRight.uppercase(),
                        modifier = Modifier.width(IntrinsicSize.Max),
                        color = (if (isFilled) white else color).copy(alpha = if (isEnabled) 1f else 0.5f),
                        style = AgoraTextStyle.P.workSans.semiBold
                            .setTextAlignment(TextAlign.Center)
                    )
                    icon?.let {
                        Image(
                            painter = it,
                            contentDescription = "button_icon",
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .size(24.dp),
                        )
                    }
                } else {
                    // In this branch `isNullOrEmpty` has returned false, so `textLeft` is known to
                    // be non-null here. These labels carry no centred text alignment because they
                    // are placed at opposite ends rather than centred.
                    Text(
                        text = textLeft.uppercase(),
                        color = (if (isFilled) white else color).copy(alpha = if (isEnabled) 1f else 0.5f),
                        style = AgoraTextStyle.P.workSans.semiBold
                    )
                    // The weighted spacer takes the Row's leftover width, pushing the right label
                    // and the icon toward the end. For example, "TOTAL" stays on the left and "PAY
                    // ₹ 235" plus the icon go to the right.
                    Spacer(modifier = Modifier.weight(1f))
                    // The 10dp end padding separates this label from the icon. In this branch the
                    // icon has no padding of its own.
                    Text(
                        text = textRight.uppercase(),
                        modifier = Modifier.padding(end = 10.dp),
                        color = (if (isFilled) white else color).copy(alpha = if (isEnabled) 1f else 0.5f),
                        style = AgoraTextStyle.P.workSans.semiBold
                    )
                    icon?.let {
                        Image(
                            painter = it,
                            contentDescription = "button_icon",
                            modifier = Modifier.size(24.dp),
                        )
                    }
                }
            }


        }
    }

}

/**
 * Previews a filled yellow button with 32dp side padding and 8dp elevation.
 */
@Preview
@Composable
fun RoundedShadowButtonPrev1() {
    // Each preview wraps the button in AgoraTheme, and the button applies AgoraTheme again with
    // its own `themeType`.
    AgoraTheme {
        BlueShadowButton(
            text = "View all items",
            color = yellow7,
            isFilled = true,
            defaultPadding = 32.dp,
            elevation = 8.dp,
            themeType = ThemeType.GENERIC,
            onClick = {

            },
        )
    }
}

/**
 * Previews an outlined, disabled button with a long label. The label is drawn at half alpha and
 * the card has no border.
 */
@Preview
@Composable
fun RoundedShadowButtonPrevFilled() {
    AgoraTheme {
        BlueShadowButton(
            text = "will be used next time for free",
            color = yellow8,
            isFilled = false,
            isEnabled = false,
            defaultPadding = 32.dp,
            elevation = 12.dp,
            themeType = ThemeType.GENERIC,
            onClick = {

            },
        )
    }
}

/**
 * Previews an outlined, disabled button with 38dp side padding.
 */
@Preview
@Composable
fun RoundedShadowButtonPrevDisabled() {
    AgoraTheme {
        BlueShadowButton(
            text = "Keep moving",
            color = minty8,
            isFilled = false,
            defaultPadding = 38.dp,
            elevation = 8.dp,
            themeType = ThemeType.GENERIC,
            isEnabled = false,
            onClick = {

            },
        )
    }
}

/**
 * Previews a filled button with a trailing icon and the default 24dp padding.
 */
@Preview
@Composable
fun RoundedShadowButtonPrevIcon() {
    AgoraTheme {
        BlueShadowButton(
            text = "Keep moving",
            color = minty8,
            isFilled = true,
            icon = painterResource(id = R.drawable.ic_add_v2),
            elevation = 8.dp,
            themeType = ThemeType.GENERIC,
            onClick = {

            },
        )
    }
}


/**
 * Previews the two-label layout, with "Total" on the left and the amount and icon on the right of
 * a filled button.
 */
@Preview
@Composable
fun BlueShadowButtonExtendedPreview() {
    AgoraTheme {
        BlueShadowButtonExtended(
            textLeft = "Total",
            textRight = "Pay ₹ 235",
            color = minty8,
            isFilled = true,
            icon = painterResource(id = R.drawable.ic_add_v2),
            elevation = 8.dp,
            themeType = ThemeType.GENERIC,
            onClick = {

            },
        )
    }
}
