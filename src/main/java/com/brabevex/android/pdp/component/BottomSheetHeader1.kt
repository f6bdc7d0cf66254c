/*
 * Draws a bottom-sheet header in Compose: an optional icon, a one-line title and a dismiss cross,
 * with a 1dp gray divider after it. Both header functions wrap their content in AgoraTheme for the
 * given themeType. The title color comes from that theme's textDarkest, while the background stays
 * fixed white. A tap on the cross calls onDismissed with the shown title, and the caller is left
 * to close the sheet. The preview shows the icon variant with dismiss enabled.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

/**
 * Header with an icon loaded by Coil from data.imageRes; the cross is drawn only when
 * data.canDismiss is true, and a non-null iconTint recolors the icon.
 */
@Composable
fun BottomSheetHeader1(
    data: BottomSheetHeader1Data,
    onDismissed: (String) -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    iconTint: Color? = null,
) {
    // The Divider is emitted after the Column rather than inside it, so the caller's modifier
    // (padding, size) applies to the Column only and never to the divider.
    AgoraTheme(type = themeType) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = white)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
            ) {
                // Placeholder and error share ic_feedback_blue, so the same drawable shows while
                // loading and after a failed load. FillHeight with a 40dp height scales the image
                // to 40dp tall and lets its width follow the aspect ratio.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(data.imageRes)
                        .build(),
                    contentDescription = "bottom_sheet_icon",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                        .height(40.dp),
                    placeholder = painterResource(id = R.drawable.ic_feedback_blue),
                    error = painterResource(id = R.drawable.ic_feedback_blue),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = if (iconTint != null) {
                        // The tint applies only when the caller passes iconTint; null leaves the
                        // image's own colors.
                        ColorFilter.tint(iconTint)
                    } else {
                        null
                    },
                )
                // weight(1f) gives the title only the width left after the icon and cross, so a
                // long title is cut with an ellipsis on its single line instead of pushing the
                // cross out. Bottom alignment lines it up with the lower edge of the icon area.
                Text(
                    text = data.title,
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .align(Alignment.Bottom)
                        .weight(1f),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.H11.workSans.medium,
                        AgoraTheme.colors.textDarkest
                    )
                )
                // With canDismiss false there is no cross, and the weighted title takes the freed
                // width.
                if (data.canDismiss) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross_gray),
                        contentDescription = "dismiss",
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .height(24.dp)
                            .clickable {
                                // The title itself is passed back, so two headers with the same
                                // title give the callback identical values.
                                onDismissed(data.title)
                            }
                    )
                }
            }
        }
        Divider(
            color = gray3,
            thickness = 1.dp,
        )
    }
}

/**
 * Text-only header: there is no icon, and the bottom padding is 8dp instead of 24dp, so this
 * header is shorter.
 */
@Composable
fun BottomSheetHeader1WithoutIcon(
    title: String,
    onDismissed: (String) -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    iconTint: Color? = null,
) {
    AgoraTheme(type = themeType) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = white)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .align(Alignment.Bottom)
                        .weight(1f),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.H11.workSans.medium,
                        AgoraTheme.colors.textDarkest
                    )
                )
                // Here the cross is always drawn, with no canDismiss check as in the icon variant.
                Image(
                    painter = painterResource(id = R.drawable.ic_cross_gray),
                    contentDescription = "dismiss",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(24.dp)
                        .clickable {
                            // As above, the callback receives the title string passed in.
                            onDismissed(title)
                        }
                )
            }
        }
        Divider(
            color = gray3,
            thickness = 1.dp,
        )
    }
}

/**
 * The outer AgoraTheme uses its default arguments. BottomSheetHeader1 then applies its own
 * AgoraTheme with themeType left at GENERIC, so that inner call decides the title color.
 */
@Preview
@Composable
fun BottomSheetHeader1Preview() {
    AgoraTheme {
        BottomSheetHeader1(
            BottomSheetHeader1Data(
                title = "title",
                imageRes = R.drawable.ic_feedback_blue,
                canDismiss = true
            ),
            onDismissed = {},
            modifier = Modifier,
        )
    }
}
