/*
 * Renders PdpImageCarousel with three empty image URL strings, no-op heart, image, share and
 * related-products handlers, and the related-products icon shown.
 */
package com.brabevex.android.widget

import androidx.compose.runtime.Composable

internal val pdpImageCarouselSample: @Composable () -> Unit = {
    PdpImageCarousel(imageUrls = listOf("", "", ""),
        onHeartClicked = {}, onImageClick = {}, onShareClick = {},
        showRelatedProductsIcon = true, onRelatedProductsClick = {})
}
