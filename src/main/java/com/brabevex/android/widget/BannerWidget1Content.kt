/*
 * Renders a banner widget as a composable column: an optional header, then one image tile per
 * component. Each component's untyped data is converted through Gson into ImageTileDataDto, and
 * its deeplink path is taken from the component's CTA. The tile's height is then derived from the
 * fixed width and the image aspect ratio. Tile clicks send the parsed tile and that component's
 * cta to onClick.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.BannerImageTile
import com.brabevex.android.component.toMediaItemData
import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

internal class BannerWidget1Content(
    private val widgetData: BannerWidget1Dto,
    private val bgColor: Color,
    private val themeType: ThemeType,
    private val imageHeight: Int,
    private val imageWidth: Int,
    private val onClick: (ImageTileDataDto, CtaDto?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Local copy so the height can be recomputed for each tile; it is always overwritten
        // before a tile uses it.
        var imageHeight = this.imageHeight
        this.widgetData.apply {
            Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The header is drawn only when headers is non-null, and its click callback
                // ignores both arguments.
                this@apply.headers?.let {
                    BannerWidgetHeader(
                        this@apply,
                        { _, _ -> },
                        Modifier
                            .background(bgColor)
                            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 0.dp),
                        themeType,
                    )
                }
                // One Gson instance is shared by every component in this composition.
                val gson = Gson()
                this@apply.components?.forEach { it ->
                    var itemData = Ref.ObjectRef<ImageTileDataDto>()
                    try {
                        // If data is not a JSON object, asJsonObject throws; the exception is
                        // caught, element stays null, and that component renders nothing.
                        itemData.element = gson.fromJson(
                            gson.toJsonTree(it?.data).asJsonObject,
                            ImageTileDataDto::class.java,
                        )
                        // The component's CTA deeplink path replaces the tile's own, even when
                        // that path is null; a tile without actionData is left unchanged.
                        itemData.element = itemData.element?.let { tile ->
                            tile.copy(actionData = tile.actionData?.copy(deeplinkPath = it?.cta?.data?.actionData?.deeplinkPath))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    it?.apply {
                        with(itemData.element?.toMediaItemData(cta)) {
                            // A tile is drawn only when parsing succeeded and toMediaItemData gave
                            // a value. For example, width 300 with aspect ratio 1.5 gives height
                            // 200, and the default 0.75 gives 400.
                            this?.let {
                                // Height follows the image's aspect ratio, 3:4 when it is unknown
                                imageHeight =
                                    (imageWidth.toDouble() * (1 / (itemData.element?.image?.aspectRatio ?: 0.75)))
                                        .toInt()
                                BannerImageTile(
                                    this,
                                    {
                                        // The element is non-null here because this lambda exists
                                        // only inside the non-null branch; this@apply is the inner
                                        // component, so the cta is the component's.
                                        onClick.invoke(itemData.element!!, this@apply.cta)
                                    },
                                    Modifier
                                        .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 20.dp)
                                        .width(imageWidth.dp)
                                        .height(imageHeight.dp),
                                    1000,
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}
