/*
 * Renders an option widget as a Compose column: an optional header row, then a row of up to two
 * image tiles built from the widget's components. Each component's untyped data is re-parsed
 * through Gson into an image tile model before display. Header and tile taps go to the supplied
 * OptionWidgetClickListener. Tile heights come from imageWidth and each image's aspect ratio.
 */
package com.brabevex.android.widget

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.OptionWidgetDto
import com.brabevex.android.network.OptionWidgetImageComponentDto
import com.google.gson.Gson

class OptionWidgetContent(
    val widgetData: OptionWidgetDto,
    val bgColor: Color,
    val clickListener: OptionWidgetClickListener,
    val gson: Gson,
    val imageWidth: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            // The header is drawn only when headers is non-null, and its click lambda just
            // forwards the widget and CTA to onHeaderClick.
            if (widgetData.headers != null) {
                OptionWidgetHeader(
                    widgetData,
                    {
                        widget, cta -> clickListener.onHeaderClick(widget, cta)
                    },
                    Modifier
                        .background(bgColor)
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 0.dp))
            }
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Only the first two components are shown as image tiles
                widgetData.components?.forEachIndexed { index, optionWidgetImageComponentDto ->
                    if (index < 2 && optionWidgetImageComponentDto?.data != null) {
                        // The component data is serialized to a JSON tree and read back as
                        // ImageTileDataDto. Any failure, including data that is not a JSON object,
                        // is printed and yields null, so that tile is skipped without affecting
                        // the others.
                        val data = try {
                            gson.fromJson(
                                gson.toJsonTree(optionWidgetImageComponentDto.data).asJsonObject,
                                ImageTileDataDto::class.java
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (data != null) {
                            // Height is imageWidth divided by the aspect ratio, which defaults to
                            // 0.75. For example, imageWidth 300 with no ratio gives 300 / 0.75 =
                            // 400 dp.
                            val aspectRatio = data.image?.aspectRatio ?: 0.75
                            // weight(1f) gives each rendered tile an equal share of the row width,
                            // so a single valid tile fills the row alone.
                            Card(
                                modifier = Modifier
                                    .clickable {
                                        // The parsed tile data goes out with the CTA taken from
                                        // the raw component, not from the parsed data.
                                        clickListener.onChildClick(data, optionWidgetImageComponentDto.cta)
                                    }
                                    .animateContentSize()
                                    .padding(bottom = 4.dp)
                                    .padding(start = 4.dp, end = 4.dp)
                                    .weight(1f)
                                    .height((imageWidth * (1 / aspectRatio)).toInt().dp),
                                shape = RoundedCornerShape(10.dp),
                                backgroundColor = Color.Transparent,
                                elevation = 0.dp,
                            ) {
                                val context = LocalContext.current
                                val imageUrl = data.image?.url ?: ""
                                val marginText = data.placeHolderText ?: ""
                                // The URL is passed through CloudinaryHelper with width 850 and
                                // crossfades in over 250 ms. The placeholder drawable is shown
                                // while loading and on error, and placeHolderText becomes the
                                // content description.
                                coil.compose.AsyncImage(
                                    model = ImageRequest.Builder(context)
                                        .data(CloudinaryHelper.getTransformedWidthUrl(imageUrl, 850))
                                        .crossfade(250)
                                        .build(),
                                    modifier = Modifier,
                                    placeholder = painterResource(R.drawable.placeholder),
                                    error = painterResource(R.drawable.placeholder),
                                    contentDescription = marginText,
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
