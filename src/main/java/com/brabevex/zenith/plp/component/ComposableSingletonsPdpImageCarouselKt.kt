package com.brabevex.zenith.plp.component

import androidx.compose.runtime.Composable

// Sample carousel with three empty image URLs and auto-scroll on.
internal object `ComposableSingletons$PdpImageCarouselKt` {

    /**
     * Three entries give auto-scroll more than one page to move between.
     */
    internal val lambda_1: @Composable () -> Unit = {
        PdpImageCarousel(
            imageUrls = listOf("", "", "")
        )
    }
}
