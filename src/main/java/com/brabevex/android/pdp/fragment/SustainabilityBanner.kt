/*
 * Returns a lazy-list item composable that shows a banner image whose URL comes from the
 * fragment's getBannerUrl for the current PDP data. The image sits in a Box padded 24dp
 * horizontally and 40dp vertically and clipped to 20dp rounded corners. Because pdpDataState.value
 * is read inside the lambda, Compose recomposes the item when that state changes.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.network.pdp.PdpResponseDto

/**
 * Sustainability banner image.
 */
internal fun SustainabilityBanner(
    fragment: PdpMainFragment,
    pdpDataState: MutableState<PdpResponseDto?>,
): @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier.padding(horizontal = 24.dp, vertical = 40.dp).clip(RoundedCornerShape(20.dp))
    val pdpData = pdpDataState.value
    Box(modifier = modifier) {
        // Coil loads the URL asynchronously and crossfades it in over 250 ms, and FillWidth scales
        // it to the full width over a white background.
        AsyncImage(
            model =
                ImageRequest.Builder(LocalContext.current)
                    .data(fragment.getBannerUrl(pdpData))
                    .crossfade(250)
                    .build(),
            contentDescription = "Sustainability",
            modifier = Modifier.fillMaxWidth().background(White),
            contentScale = ContentScale.FillWidth,
        )
    }
}
