/*
 * Renders a server-described option widget in Compose. OptionWidget resolves a background colour,
 * an image width and a Gson instance, then emits OptionWidgetContent inside AgoraTheme and
 * AgoraSurface. OptionWidgetHeader wraps OptionWidgetHeaderContent in the same theme and surface
 * at full width. OptionWidgetFooter draws a clickable row of CTA text and icon only when the DTO
 * has a footer. Missing styling fields fall back to fixed token strings such as "White",
 * "H9-SemiBold" and "Gray-4" before conversion.
 */
package com.brabevex.android.widget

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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.OptionWidgetDto
import com.brabevex.android.util.AgoraTheme
import com.google.gson.Gson

/** Option widget ui: a header, the options and an optional footer CTA
 * made of a text and an icon.
 * */

@Composable
fun OptionWidget(
    widgetData: OptionWidgetDto,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    clickListener: OptionWidgetClickListener
) {
    // A null background, value or color at any level falls back to the "White" token, which
    // toAgoraColor then converts.
    val color = widgetData.background?.value?.color ?: "White"
    val bgColor = color.toAgoraColor()
    // half of the screen width left after 54dp of spacing
    val imageWidth = (LocalConfiguration.current.screenWidthDp - 54) / 2
    // A new Gson is created on each call and passed to the content builder along with the other
    // resolved values.
    val gson = Gson()

    AgoraTheme(type) {
        AgoraSurface(
            modifier = modifier
        ) {
            // OptionWidgetContent returns something callable, and the trailing () invokes it
            // inside the surface scope. imageWidth uses integer division, so a 360dp-wide screen
            // gives (360 - 54) / 2 = 153.
            OptionWidgetContent(
                widgetData,
                bgColor,
                clickListener,
                gson,
                imageWidth
            )()
        }
    }

}

@Preview
@Composable
fun OptionWidgetPreview() {
    AgoraTheme {
    }
}

@Composable
internal fun OptionWidgetHeader(
    data: OptionWidgetDto,
    onClick: (data: OptionWidgetDto, cta: CtaDto?) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(type) {
        // The header surface always fills the width, whereas OptionWidget applies the caller's
        // modifier unchanged.
        AgoraSurface(modifier = modifier.fillMaxWidth()) {
            OptionWidgetHeaderContent(
                data = data,
                onClick
            )
        }
    }

}

@Composable
private fun OptionWidgetFooter(
    data: OptionWidgetDto,
    onClick: (data: OptionWidgetDto?, cta: CtaDto?) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(type) {
        // When footer is null, nothing is drawn inside the theme.
        data.footer?.let { footer ->
            (Row(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable(onClick = OptionWidgetFooterClick(onClick, data)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is emitted only when the CTA text is present. Its type scale and
                // colour fall back to H9-SemiBold and Gray-4 independently of each other.
                data.footer?.ctaContent?.text?.text?.let {
                    val text = data.footer?.ctaContent?.text?.text ?: "See all"
                    val theme = (data.footer?.ctaContent?.text?.typeScale?: "H9-SemiBold").toAgoraTextStyle()
                    val color = (data.footer?.ctaContent?.text?.color?: "Gray-4").toAgoraColor()

                    Text(
                        text = text,
                        modifier = Modifier,
                        style = theme.setColor(color)
                    )
                }

                // Coil loads the icon only when a URL exists. The right-chevron drawable is shown
                // while loading and on error, at 8dp tall with 4dp padding on each side.
                data.footer?.ctaContent?.icon?.url?.let {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(data.footer?.ctaContent?.icon?.url)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 4.dp, top = 0.dp, end = 4.dp, 0.dp)
                            .height(8.dp),
                        placeholder = painterResource(id = R.drawable.right_chevron),
                        error = painterResource(id = R.drawable.right_chevron)
                    )
                }

            })
        }
    }

}
