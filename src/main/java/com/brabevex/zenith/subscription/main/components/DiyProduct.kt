/*
 * Renders one selectable product row with a checkbox, an optional image loaded from the product's
 * URL with an SVG decoder, and the product's name and shipment text. Selection is held by the
 * caller: the row and the checkbox only report the requested value with the product, so the tick
 * changes only when the caller passes back a new isChecked.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.white
import com.brabevex.zenith.util.Util

@Composable
fun DiyProduct(
    data: ProductItemDto,
    isChecked: Boolean,
    onCheckedChange: (Boolean, ProductItemDto) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 12.dp)
                .clickable { onCheckedChange(!isChecked, data) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox reports its own new value; it is pinned to the top so it lines up with the
        // first text line when the text wraps.
        Checkbox(
            checked = isChecked,
            onCheckedChange = { onCheckedChange(it, data) },
            modifier = Modifier.align(alignment = Alignment.Top)
        )
        // The fallback is only a placeholder, because the check below uses the original nullable
        // field and skips the image when it is null or empty.
        val imageUrl = data.imageUrl ?: ""
        if (!data.imageUrl.isNullOrEmpty()) {
            AsyncImage(
                model =
                    ImageRequest
                        .Builder(LocalContext.current)
                        .decoderFactory(SvgDecoder.Factory())
                        .data(Util.ensureHttpsPrefix(imageUrl))
                        .crossfade(250)
                        .build(),
                contentDescription = data.name + " picture",
                modifier =
                    Modifier
                        .background(
                            Color.Transparent,
                            shape = RoundedCornerShape(4.dp)
                        ).width(80.dp)
            )

            // The gap is added only together with the image, so rows without one start their text
            // right after the checkbox.
            Spacer(modifier = Modifier.width(14.dp))
        }
        Column(
            modifier = Modifier.padding(end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Name and shipment text are each drawn only when non-null and non-empty, so the
            // column can end up empty.
            data.name?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        modifier = Modifier.padding(bottom = 4.dp),
                        style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, white)
                    )
                }
            }
            data.shipmentDisplay?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        style = TextStyleUtil.setColor(ZenithTextStyle.Tiny.montserrat.regular, white)
                    )
                }
            }
        }
    }
}
