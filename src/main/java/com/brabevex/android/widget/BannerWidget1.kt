/*
 * Composables that draw a banner widget from a BannerWidget1Dto. The main entry works out a
 * background colour and an image size, then wraps the content in the theme and a surface. Clicks
 * are forwarded with the tapped tile and its call to action. A header composable and a preview
 * built from an empty DTO use the same theme-and-surface wrapping.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.util.AgoraTheme

@Composable
fun BannerWidget1(
    widgetData: BannerWidget1Dto,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onClick: (ImageTileDataDto?, CtaDto?) -> Unit
) {
    var imageHeight = 120
    // Screen width minus the horizontal padding
    val imageWidth = LocalConfiguration.current.screenWidthDp - 48

    // Falls back to the name "White" when the background, its value or its colour is null, before
    // it is converted to a theme colour.
    val color = widgetData.background?.value?.color ?: "White"
    val bgColor = color.toAgoraColor()

    AgoraTheme(type) {
        AgoraSurface(modifier = modifier) {
            // Keyed on widgetData, so the same instance is kept across recompositions until a
            // different DTO arrives.
            val data = remember(widgetData) {
                widgetData
            }

            // The trailing () invokes the result of the content call straight away.
            BannerWidget1Content(
                widgetData = data,
                bgColor = bgColor,
                themeType = type,
                imageHeight = imageHeight,
                imageWidth = imageWidth,
                onClick = onClick
            )()
        }
    }

}

@Composable
internal fun BannerWidgetHeader(
    data: BannerWidget1Dto,
    onClick: (BannerWidget1Dto, CtaDto?) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(type) {
        AgoraSurface(modifier = modifier.fillMaxWidth()) {
            BannerWidgetHeaderContent(data, onClick)
        }
    }
}

@Composable
@Preview
fun BannerWidget1Preview() {
    // Renders a default DTO with a click handler that ignores both arguments.
    BannerWidget1(
        BannerWidget1Dto(),
        onClick = { _, _ -> }
    )
}
