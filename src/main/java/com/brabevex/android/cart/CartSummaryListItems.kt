package com.brabevex.android.cart

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.gray3

/**
 * Thin line between the order summary's top bar and the delivery section.
 */
@Composable
internal fun CartSummaryDivider() {
    Divider(modifier = Modifier.padding(bottom = 16.dp), color = gray3, thickness = 1.dp)
}

/**
 * The order summary banner from remote config, full width at the configured aspect ratio.
 */
@Composable
internal fun CartSummaryImageBanner() {
    val image = RemoteConfig.orderSummaryImage
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(image.imageUrl).crossfade(250).build(),
        contentDescription = "",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .aspectRatio((image.aspectRatio ?: 2.55).toFloat()),
        contentScale = ContentScale.FillWidth
    )
}
