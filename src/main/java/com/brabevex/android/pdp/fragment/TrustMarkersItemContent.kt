/*
 * Draws a row of trust marker images for the product detail list. The markers come from the
 * fragment, chosen by the response's line of product. Each marker gets an equal share of the row
 * width. Its height is derived from a per-item width and the marker's aspect ratio. Each image
 * loads asynchronously, with a placeholder shown while it loads and on error.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.network.pdp.PdpResponseDto

internal class TrustMarkersItemContent(
    private val fragment: PdpMainFragment,
    private val pdpData: MutableState<PdpResponseDto?>
) {
    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A response without a line of product, or no response, asks for markers with an empty
            // string.
            val trustersList = fragment.getTrustMarkers(lineOfProduct = pdpData.value?.lineOfProduct ?: "")

            // Available width is the screen width less a fixed 54 dp, so a 414 dp screen gives
            // 360.
            val screenWidth: Int = LocalConfiguration.current.screenWidthDp - 54
            // The width is split across the markers, or across 4 when the list is null; three
            // markers on a 360 dp width give 120 each.
            val width = screenWidth / (trustersList?.size ?: 4)

            // A null marker list draws an empty row.
            trustersList?.forEach {
                // weight shares the row equally, while the height uses the computed width divided
                // by the aspect ratio, defaulting to 0.75, so 120 dp gives 160 dp.
                Box(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .animateContentSize()
                        .padding(bottom = 4.dp)
                        .padding(start = 4.dp, end = 4.dp)
                        .weight(1f)
                        // Height follows the image's aspect ratio for the per-item width
                        .height(height = (width.times((1 / (it?.aspectRatio ?: .75))).toInt()).dp),
                    propagateMinConstraints = false,
                    contentAlignment = Alignment.TopStart
                ) {
                    // A missing URL becomes an empty string before it is passed to the helper with
                    // width 850, and FillBounds stretches the image to the box.
                    AsyncImage(
                        model = ImageRequest.Builder(context = LocalContext.current)
                            .data(data = CloudinaryHelper.getTransformedWidthUrl(it?.url ?: "", 850))
                            .crossfade(durationMillis = 250)
                            .build(),
                        contentDescription = "trust",
                        placeholder = painterResource(id = R.drawable.placeholder),
                        error = painterResource(id = R.drawable.placeholder),
                        modifier = Modifier,
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
        }
    }
}
