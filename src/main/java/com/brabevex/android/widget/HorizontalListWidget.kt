/*
 * Renders a horizontal list widget and its header and footer in Jetpack Compose from a
 * HorizontalListDto. Each public entry point wraps its UI in AgoraTheme with the given ThemeType,
 * which defaults to GENERIC. The main widget works out a background color from the DTO and hands
 * the data, that color, the theme type and the click listener to the content builder. Header and
 * footer take a callback that receives the DTO and an optional CtaDto. The footer calls this
 * callback with its own CTA when tapped, and the header passes it to its content.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.util.AgoraTheme

@Composable
fun HorizontalListWidget(
    widgetData: HorizontalListDto,
    clickListener: HorizontalListWidgetClickListener,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type = type) {
        // If the background, its value or its color is null, the string "White" is used instead.
        // The resulting color paints this surface and is also passed down to the content.
        val backgroundColor = (widgetData.background?.value?.color ?: "White").toAgoraColor()
        AgoraSurface(
            modifier
                .background(
                    color = backgroundColor
                )
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 24.dp)
        ) {
            // This call returns a composable function that is invoked right away, inside the
            // surface.
            HorizontalListWidgetContent(
                widgetData,
                backgroundColor,
                type,
                clickListener
            )()
        }
    }
}

@Composable
internal fun HorizontalListWidgetHeader(
    dto: HorizontalListDto,
    onClick: (HorizontalListDto, CtaDto?) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type = type) {
        AgoraSurface(
            modifier = modifier.fillMaxWidth()
        ) {
            // The header adds only the theme and a full-width surface; its layout and click
            // handling come from the content composable.
            HorizontalListWidgetHeaderContent(dto, onClick)
        }
    }
}

@Composable
internal fun HorizontalListWidgetFooter(
    dto: HorizontalListDto,
    onClick: (HorizontalListDto, CtaDto?) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type = type) {
        // Returning from the AgoraTheme lambda renders nothing when there is no footer. Past this
        // check, the footer's CTA is passed to onClick.
        if (dto.footer == null) return@AgoraTheme

        // The whole row is the tap target, and the CTA passed to onClick may be null when the
        // footer has no ctaContent.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onClick(dto, dto.footer?.ctaContent?.cta) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is drawn only when the CTA text exists. Its type scale and color fall back
            // to "H9-SemiBold" and "Gray-4" when those fields are null.
            if (dto.footer?.ctaContent?.text?.text != null) {
                Text(
                    text = dto.footer?.ctaContent?.text?.text ?: "See all",
                    modifier = Modifier,
                    style = TextStyleUtil.setColor(
                        (dto.footer?.ctaContent?.text?.typeScale ?: "H9-SemiBold").toAgoraTextStyle(),
                        (dto.footer?.ctaContent?.text?.color ?: "Gray-4").toAgoraColor()
                    )
                )
            }

            // The icon is loaded through Coil only when a URL is present. The right_chevron
            // drawable shows while it loads and if the load fails.
            dto.footer?.ctaContent?.icon?.url?.let { url ->
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(url)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .height(8.dp),
                    placeholder = painterResource(id = R.drawable.right_chevron),
                    error = painterResource(id = R.drawable.right_chevron)
                )
            }
        }
    }
}

@Composable
@Preview
private fun HorizontalListWidgetPreview() {
    AgoraTheme {
    }
}

@Composable
@Preview
private fun HorizontalListWidgetHeaderPreview() {
    AgoraTheme {
    }
}
