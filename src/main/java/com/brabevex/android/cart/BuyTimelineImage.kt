/*
 * Draws the buy timeline banner as a full-width, vertically padded image loaded with Coil. Tapping
 * it runs a BuyTimelineClick built from the same data, context, vertical and navigation callback.
 * The image URL comes from the order's applicable action and is passed to CloudinaryHelper with a
 * width of 850 before loading.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.CloudinaryHelper

internal class BuyTimelineImage(
    private val buyData: OrderStatusItemData?,
    private val context: Context,
    private val buyVertical: String,
    private val onDeeplinkNav: (String?) -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The modifier chain is built first and handed to AsyncImage through let. A null action or
        // image URL becomes an empty string via orEmpty. The image fades in over 250 ms and is
        // scaled to fill the width.
        Modifier.fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable(
                onClick = BuyTimelineClick(
                    context,
                    buyVertical,
                    onDeeplinkNav,
                    buyData
                )
            )
            .let { modifier ->
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(CloudinaryHelper.getTransformedWidthUrl(buyData?.applicableAction?.imageUrl.orEmpty(), 850))
                        .crossfade(250)
                        .build(),
                    contentDescription = "icon",
                    modifier = modifier,
                    contentScale = ContentScale.FillWidth
                )
            }
    }
}
