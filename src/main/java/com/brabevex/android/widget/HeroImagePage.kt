/*
 * Renders one page of the hero image pager. The URL for the given page goes through
 * CloudinaryHelper with a width of 850, then loads through Coil with a crossfade. A placeholder
 * shows while loading and on failure. A tap passes the page index to the optional click callback
 * through a remembered ImageClickAction.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.google.accompanist.pager.PagerScope

@Composable
internal fun PagerScope.HeroImagePage(
    imageUrls: List<String>,
    page: Int,
    onImageClick: ((Int) -> Unit)?
) {
    val context = LocalContext.current

    // page must be a valid index into imageUrls, or this lookup throws; the crossfade lasts 250
    // ms.
    val request = ImageRequest.Builder(context)
        .data(CloudinaryHelper.getTransformedWidthUrl(imageUrls[page], 850))
        .crossfade(250)
        .build()

    AsyncImage(
        model = request,
        contentDescription = "hero_image",
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(onImageClick, page) {
                ImageClickAction(onImageClick, page)
            }),
        placeholder = painterResource(R.drawable.placeholder),
        error = painterResource(R.drawable.placeholder),
        contentScale = ContentScale.FillWidth
    )
}
