/*
 * Draws a product card as a fixed-width box holding a cropped remote image with a colored status
 * strip laid over its bottom edge. The image URL is forced to https and passed through a width
 * transform of 500 before Coil loads it with a 250 ms crossfade. The strip's color comes from the
 * status, and its text falls back to ":)" when no display text is present.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.util.Util

// Card content: product image with the status label laid over its bottom edge.
@Composable
internal fun ColumnScope.ProductDetailCardContent(
    imageWidth: Int,
    data: SubscriptionProductDetailScreenData
) {
    // The box is exactly as wide as the image, so the full-width strip below spans the image and
    // not the whole column. Box stacks its children, so later children overlap earlier ones.
    Box(modifier = Modifier.width(imageWidth.dp), contentAlignment = Alignment.TopStart) {
        val context = LocalContext.current
        // Height is width times 0.667, so a width of 120 gives an 80.04 dp tall frame, and Crop
        // fills that frame by trimming any overflow. A null imageUrl is passed on as an empty
        // string.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(CloudinaryHelper.getTransformedWidthUrl(Util.ensureHttpsPrefix(data.item.imageUrl ?: ""), 500))
                .crossfade(250)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .background(Color.Transparent, shape = RoundedCornerShape(4.dp))
                .width(imageWidth.dp)
                .height((imageWidth * 0.667).dp),
            contentScale = ContentScale.Crop
        )
        // Drawn after the image, so it sits on top of it. BottomCenter plus fillMaxWidth pins it
        // across the full bottom edge of the box.
        Text(
            text = data.statusDisplay ?: ":)",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(color = data.status.color)
                .padding(vertical = 2.dp),
            textAlign = TextAlign.Center,
            style = TextStyleUtil.setColor(ZenithTextStyle.Tiny.montserrat.regular, Color.White)
        )
    }
}
