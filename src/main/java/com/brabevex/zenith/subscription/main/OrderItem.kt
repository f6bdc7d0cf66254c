/*
 * Draws one clickable order row: an optional rounded thumbnail loaded asynchronously by Coil with
 * SVG decoding, then the item name in a column that fills the remaining width. The data may be
 * null, and each part is drawn only when its string is non-empty. A preview renders the row with
 * sample data.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.white
import com.brabevex.zenith.util.Util

@Composable
fun OrderItem(
    data: OrderItemData?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null data object, or a null or empty URL, skips the image entirely, so the name starts
        // at the row's left edge with no 10dp gap.
        if (!data?.itemImageUrl.isNullOrEmpty()) {
            val context = LocalContext.current
            AsyncImage(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .width(80.dp)
                    .height(50.dp),
                model = ImageRequest.Builder(context)
                    .decoderFactory(SvgDecoder.Factory())
                    .data(Util.ensureHttpsPrefix(url = data?.itemImageUrl.orEmpty()))
                    .crossfade(durationMillis = 250)
                    .build(),
                contentDescription = "${data?.item} image",
            )
        }
        // A weight of 1 with fill lets the column take whatever width is left after the 80dp image
        // and its 10dp padding, or the whole row when there is no image.
        Column(
            modifier = Modifier
                .weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!data?.item.isNullOrEmpty()) {
                // The non-empty check above has already confirmed that item is non-null, so the !!
                // on the next line does not throw.
                Text(
                    text = data?.item!!,
                    style = TextStyleUtil.setColor(
                        ZenithTextStyle.Small.montserrat.semiBold,
                        white
                    )
                )
            }
        }
    }
}

@Preview
@Composable
fun OrderItemPreview() {
    // The sample URL starts with // and has no scheme, so the preview passes a scheme-less value
    // through Util.ensureHttpsPrefix.
    OrderItem(
        OrderItemData(6, "Small Cupboard", "//cdn.example/item_mobile.jpg"),
        onClick = {}
    )
}
