/*
 * Renders the story-telling carousel for the product detail list from the response held in a
 * Compose state. Because the state is read on each composition, the carousel follows whatever
 * response the state currently holds. It uses fixed default texts, auto-scroll on a white
 * background, and a click handler that does nothing.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.toMediaItemData
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.widget.CarouselWidget1Data
import com.brabevex.android.widget.CarouselWidget1

internal class StoryTellingItemContent(private val pdpData: MutableState<PdpResponseDto?>) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.Content() {
        // The non-null assertion requires the state to hold a response before this item composes;
        // if it is null, the assertion throws.
        pdpData.value!!.storyTelling?.let {
            // A story-telling block with a null or empty image list renders nothing.
            if (pdpData.value!!.storyTelling?.images.isNullOrEmpty().not()) {
                CarouselWidget1(
                    title = pdpData.value!!.storyTelling?.label ?: "Product Story",
                    subtitle = pdpData.value!!.storyTelling?.subtitle
                        ?: "Collection inspiration",
                    data = pdpData.value!!.storyTelling?.images?.let { images ->
                        CarouselWidget1Data(
                            items = images.map { it?.toMediaItemData() },
                            autoScroll = true,
                            background = white
                        )
                    },
                    modifier = Modifier
                        .background(color = white)
                        .padding(vertical = 24.dp),
                    onClick = EmptyMediaItemClickHandler
                )
            }
        }
    }
}
