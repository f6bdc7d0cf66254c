package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.pdp.PostersDto
import com.brabevex.android.pdp.toMediaItemDataList
import com.brabevex.android.widget.CarouselWidget1
import com.brabevex.android.widget.CarouselWidget1Data

/**
 * Posters carousel.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun PostersCarousel(
    posters: List<PostersDto>,
): @Composable LazyItemScope.() -> Unit = {
    CarouselWidget1(
        CarouselWidget1Data(posters.toMediaItemDataList()),
        Modifier.padding(12.dp),
        { _ -> },
        posters.size <= 1,
    )
}
