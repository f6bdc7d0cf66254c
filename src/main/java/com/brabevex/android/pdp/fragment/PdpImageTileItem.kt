/*
 * Renders an image tile in a lazy list, sized from the screen width and the image's aspect ratio,
 * loaded with a crossfade and a placeholder. Tapping it runs BannerClickHandler, which opens the
 * tile's deeplink when one is set. Nothing is drawn when the image URL is null.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.network.pdp.PdpImageTileDto

@Composable
internal fun LazyItemScope.PdpImageTileItem(
    pdpCustomBannerWeb: PdpImageTileDto,
    view: ComposeView
) {
    val width = LocalConfiguration.current.screenWidthDp.dp.value.toInt()
    // Height follows the image's aspect ratio, falling back to 0.75
    val aspectRatio: Double = pdpCustomBannerWeb.image?.aspectRatio ?: 0.75
    // Height is the width divided by the aspect ratio: a 360dp screen with ratio 0.75 gives 360 ×
    // (1 / 0.75) = 480dp, truncated by toInt.
    val height = (width.toDouble() * (1.0 / aspectRatio)).toInt()
    val imageUrl = pdpCustomBannerWeb.image?.url.orEmpty()
    if (pdpCustomBannerWeb.image?.url != null) {
        // Padding is applied after width and height, so the picture and its click area sit 20dp in
        // from each side and 6dp above the bottom of the measured tile.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(250)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .width(width.dp)
                .height(height.dp)
                .padding(horizontal = 20.dp)
                .padding(bottom = 6.dp)
                .clickable(onClick = BannerClickHandler(pdpCustomBannerWeb, view)),
            placeholder = painterResource(id = R.drawable.placeholder),
            error = painterResource(id = R.drawable.placeholder),
            contentScale = ContentScale.FillWidth
        )
    }
}
