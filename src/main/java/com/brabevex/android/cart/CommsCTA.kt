/*
 * Shows the order success banner by loading the remote-config image URL with Coil into a
 * full-width image with vertical padding.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.remoteconfig.RemoteConfig

/**
 * The order success communication banner: the remote-config image at full width.
 */
@Composable
internal fun CommsCTA() {
    // orderSuccessCommsImage is read with a safe call, so a missing config passes null as the
    // request data instead of throwing here; FillWidth scales the picture to the full width.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(RemoteConfig.orderSuccessCommsImage?.imageUrl)
            .crossfade(250)
            .build(),
        contentDescription = "",
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        contentScale = ContentScale.FillWidth
    )
}
