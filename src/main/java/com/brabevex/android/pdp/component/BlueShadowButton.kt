/*
 * Builds pill-shaped Compose buttons from a Material Card inside AgoraTheme, plus previews of
 * their variants. Each builder wraps its content in AgoraTheme for the given theme type and draws
 * a 48dp Card with 24dp corners. The Card is filled with the color when isFilled is set and is
 * white otherwise, and it gets a 1dp border only while enabled. A CompositionLocalProvider hands
 * the chosen content color to the children. Clicks hand the id string, which defaults to the
 * label, to onClick. The second BlueShadowButton overload can swap its label for a progress
 * indicator, and BlueShadowButtonExtended lays out two labels side by side.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

// Shared sizes of the buttons below: the 48dp card holds 12dp + 24dp loader + 12dp, icons are
// 15dp like the plain overload's, and disabled content is drawn at half alpha like
// SmallBlueShadowButton.
private const val DEFAULT_ALPHA = 0.5f
/**
 * With the 24dp corner radius on the 48dp Card, the button ends are full semicircles, and this
 * padding keeps the label 24dp from each edge.
 */
private const val HORIZONTAL_PADDING = 24
private const val VERTICAL_PADDING = 12
private const val ICON_WIDTH = 15
private const val ICON_HEIGHT = 15
/**
 * Only BlueShadowButtonExtended uses this, as extra space before its icon.
 */
private const val ICON_START_PADDING = 8
/**
 * This is applied on both axes of the loader, not only horizontally.
 */
private const val LOADER_HORIZONTAL_PADDING = 12
private const val LOADER_SIZE = 24

/**
 * The previews run inside AgoraTheme so that the theme's colors and typography resolve as they do
 * in the app.
 */
@Preview
@Composable
fun RoundedShadowButtonPrev1() {
    AgoraTheme {
        BlueShadowButton(
            text = "MyButton",
            onClick = {},
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(0.9f)
        )
    }
}

@Preview
@Composable
fun RoundedShadowButtonPrevFilled() {
    AgoraTheme {
        BlueShadowButton(
            text = "MyButton",
            onClick = {},
            isFilled = true,
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(0.9f)
        )
    }
}

@Preview
@Composable
fun RoundedShadowButtonPrevDisabled() {
    AgoraTheme {
        BlueShadowButton(
            text = "MyButton",
            onClick = {},
            isEnabled = false,
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(0.8f),

        )
    }
}

@Preview
@Composable
fun RoundedShadowButtonPrevIcon() {
    AgoraTheme {
        BlueShadowButton(
            text = "MyButton",
            onClick = {},
            isEnabled = true,
            icon = painterResource(id = R.drawable.ic_edit),
            modifier = Modifier
                .padding(top = 14.dp)
                .requiredHeight(30.dp),
        )
    }
}

@Preview
@Composable
fun RoundedShadowButtonPrevIcon2() {
    AgoraTheme {
        BlueShadowButton(
            text = "MyButton",
            onClick = {},
            isEnabled = true,
            icon = painterResource(id = R.drawable.ic_edit),
            isFilled = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Renders a label, optionally preceded by an icon, with no loading state. Because id defaults to
 * text, a button labelled "MyButton" with no id calls onClick("MyButton"), and passing id lets
 * several buttons with the same label be told apart.
 */
@Composable
fun BlueShadowButton(
    text: String,
    onClick: (text: String) -> Unit,
    modifier: Modifier = Modifier,
    id: String = text,
    color: Color = minty7,
    elevation: Dp = 8.dp,
    isFilled: Boolean = false,
    isEnabled: Boolean = true,
    icon: Painter? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    // The theme is applied per button, so each button can use its own themeType regardless of the
    // surrounding theme.
    AgoraTheme(themeType = themeType) {
        // The caller's modifier comes before clickable and height, so padding it adds (top = 14dp
        // in the icon preview) lies outside the tap area. A height it sets also bounds this 48dp,
        // so requiredHeight(30.dp) yields a 30dp button. The clickable modifier itself stays
        // enabled, so taps are still consumed when isEnabled is false and only the callback is
        // skipped.
        Card(
            modifier = modifier
                // clicks only reach onClick while the button is enabled
                .clickable { if (isEnabled) onClick(id) }
                .height(48.dp)
                .shadow(
                    elevation = elevation,
                    shape = RoundedCornerShape(24.dp),
                    spotColor = color
                ),
            shape = RoundedCornerShape(24.dp),
            backgroundColor = if (isFilled) color else white,
            border = if (isEnabled) {
                // When the button is disabled the border is removed, but the filled background
                // keeps the full color.
                BorderStroke(
                    1.dp,
                    color
                )
            } else {
                null
            },
            elevation = elevation
        ) {
            // The content color is white on a filled Card and the button color on a white one. For
            // example, disabled and not filled gives minty7 with alpha 0.5. Children that read
            // LocalContentColor pick this up.
            CompositionLocalProvider(
                LocalContentColor provides if (isEnabled) if (isFilled) white else color else (if (isFilled) white else color).copy(alpha = DEFAULT_ALPHA),
                LocalContentAlpha provides 1f
            ) {
                // Keying on text gives a new label a fresh Row subtree instead of reusing the old
                // one.
                key(text) {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = HORIZONTAL_PADDING.dp,
                                vertical = VERTICAL_PADDING.dp
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon, when there is one, sits before the label.
                        if (icon != null) {
                            // Image draws the painter without a color filter, so the content color
                            // above does not recolor the icon.
                            Image(
                                modifier = Modifier
                                    .width(15.dp)
                                    .height(15.dp),
                                painter = icon,
                                contentDescription = "",
                                contentScale = ContentScale.FillWidth
                            )
                        }
                        // fillMaxWidth takes the Row width left after the icon, so with an icon
                        // the label is centered in the space to the right of the 15dp icon rather
                        // than across the whole button.
                        Text(modifier = Modifier.fillMaxWidth(), text = text, fontSize = 16.sp, textAlign = TextAlign.Center)
                    }
                }
            }
        }
    }
}

/**
 * Passing isLoading resolves this call to the overload that has the loading parameter.
 */
@Preview
@Composable
fun RoundedShadowButtonPrevLoading() {
    AgoraTheme {
        BlueShadowButton(
            text = "MyButton",
            onClick = {},
            isLoading = true,
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(0.8f),
        )
    }
}

/**
 * Same Card, border, click and color rules as the plain overload, plus isLoading. While loading,
 * the label and icon are replaced by a spinner, while the Card and its click handling stay in
 * place.
 */
@Composable
fun BlueShadowButton(
    text: String,
    onClick: (text: String) -> Unit,
    modifier: Modifier = Modifier,
    id: String = text,
    color: Color = minty7,
    elevation: Dp = 8.dp,
    isLoading: Boolean = false,
    isFilled: Boolean = false,
    isEnabled: Boolean = true,
    icon: Painter? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType = themeType) {
        Card(
            modifier = modifier
                // clicks only reach onClick while the button is enabled
                .clickable { if (isEnabled) onClick(id) }
                .height(48.dp)
                .shadow(
                    elevation = elevation,
                    shape = RoundedCornerShape(24.dp),
                    spotColor = color
                ),
            shape = RoundedCornerShape(24.dp),
            backgroundColor = if (isFilled) color else white,
            border = if (isEnabled) {
                BorderStroke(
                    1.dp,
                    color
                )
            } else {
                null
            },
            elevation = elevation
        ) {
            CompositionLocalProvider(
                LocalContentColor provides if (isEnabled) {
                    if (isFilled) white else color
                } else {
                    (if (isFilled) white else color).copy(
                        alpha = DEFAULT_ALPHA
                    )
                },
                LocalContentAlpha provides 1f
            ) {
                // Keying on isLoading makes switching between label and spinner discard the
                // previous branch's composition state rather than reusing it.
                key(isLoading) {
                    if (!isLoading) {
                        key(text) {
                            Row(
                                modifier = Modifier
                                    .padding(
                                        vertical = VERTICAL_PADDING.dp,
                                        horizontal = HORIZONTAL_PADDING.dp
                                    ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // No placeholder is laid out when icon is null, so the label
                                // starts the Row.
                                if (icon != null) {
                                    Image(
                                        modifier = Modifier
                                            .width(ICON_WIDTH.dp)
                                            .height(ICON_HEIGHT.dp),
                                        painter = icon, contentDescription = null,
                                        contentScale = ContentScale.FillWidth
                                    )
                                }
                                Text(modifier = Modifier.fillMaxWidth(), text = text, fontSize = 16.sp, textAlign = TextAlign.Center)
                            }
                        }
                    } else {
                        // The spinner color is set directly, so it stays white or the button color
                        // at full strength whether or not the button is enabled. At 24dp plus 12dp
                        // on every side it is 48dp square.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(
                                    vertical = LOADER_HORIZONTAL_PADDING.dp,
                                    horizontal = LOADER_HORIZONTAL_PADDING.dp
                                )
                                .size(LOADER_SIZE.dp),
                            color = if (isFilled) white else color,
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Two-label variant: an optional icon, then textLeft, then textRight pushed to the far side.
 * onClick receives id, which defaults to textRight. It uses only the Card's own elevation, 12dp by
 * default, with no tinted shadow modifier.
 */
@Composable
fun BlueShadowButtonExtended(textLeft: String?, textRight: String, onClick: (text: String) -> Unit, modifier: Modifier = Modifier, id: String = textRight, color: Color = minty7, elevation: Dp = 12.dp, isFilled: Boolean = false, isEnabled: Boolean = true, icon: Painter? = null, themeType: ThemeType = ThemeType.GENERIC) {
    AgoraTheme(themeType = themeType) {
        // The caller's modifier precedes clickable and height, as in the other builders, so its
        // padding is outside the tap area and its height constraints win.
        Card(
            modifier = modifier
                // clicks only reach onClick while the button is enabled
                .clickable { if (isEnabled) onClick(id) }
                .height(48.dp),
            shape = RoundedCornerShape(24.dp),
            backgroundColor = if (isFilled) color else white,
            border = if (isEnabled) {
                BorderStroke(
                    1.dp,
                    color
                )
            } else {
                null
            },
            elevation = elevation
        ) {
            CompositionLocalProvider(
                LocalContentColor provides if (isEnabled) {
                    if (isFilled) white else color
                } else {
                    (if (isFilled) white else color).copy(
                        alpha = DEFAULT_ALPHA
                    )
                },
                LocalContentAlpha provides 1f
            ) {
                // Only textLeft keys this subtree, so a change to textRight alone updates the
                // existing Row in place.
                key(textLeft) {
                    Row(
                        modifier = Modifier.padding(vertical = VERTICAL_PADDING.dp, horizontal = HORIZONTAL_PADDING.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (icon != null) {
                            // The start padding adds to the Row's 24dp, placing the icon 32dp from
                            // the Card's left edge.
                            Image(
                                modifier = Modifier
                                    .padding(start = ICON_START_PADDING.dp)
                                    .width(ICON_WIDTH.dp)
                                    .height(ICON_HEIGHT.dp),
                                painter = icon,
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth
                            )
                        }
                        // Both spacers are always laid out, so with no icon and a null textLeft,
                        // 16dp of empty space still precedes textRight.
                        Spacer(modifier = Modifier.width(8.dp))
                        // A null textLeft is shown as an empty string, keeping the Text in the
                        // layout.
                        Text(
                            modifier = Modifier,
                            fontSize = 16.sp,
                            text = textLeft ?: "",
                            softWrap = true
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // weight(1f) gives this label all the remaining Row width after the fixed
                        // items, and TextAlign.Right pins its text to the right end of that space.
                        // A long text wraps within that width.
                        Text(
                            modifier = Modifier.weight(1f),
                            fontSize = 16.sp,
                            text = textRight,
                            textAlign = TextAlign.Right,
                            softWrap = true
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun BlueShadowButtonExtendedPreview() {
    AgoraTheme {
        // The drawable is loaded through ContextCompat, and the `!!` throws if the resource cannot
        // be resolved. It is then rasterized to a bitmap and wrapped in a BitmapPainter. remember
        // keeps the first painter across recompositions, even though the bitmap conversion runs
        // again each time.
        BlueShadowButtonExtended(
            textLeft = "Textleft",
            textRight = "Textright",
            icon =
            ContextCompat.getDrawable(
                LocalContext.current,
                R.drawable.ic_edit
            )!!.toBitmap().asImageBitmap().run { remember { BitmapPainter(this) } },
            isEnabled = true,
            isFilled = true,
            onClick = {}
        )
    }
}
