/*
 * Shows a full-screen image gallery in Compose inside a fragment, with a close icon, one large
 * zoomable image and a horizontal strip of thumbnails. The image list and starting index come from
 * navigation arguments. One remembered selectedIndex state drives both the large image and the
 * thumbnail highlight. The ZoomableImage callback steps it forward or back within bounds, and a
 * thumbnail tap jumps straight to that index.
 */
package com.brabevex.android.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import coil.compose.AsyncImage
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.Gray3
import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.component.imagegallery.ZoomableImage

class ImageGalleryFragment : Fragment() {

    val args: ImageGalleryFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val images = args.images
        return ComposeView(requireContext()).apply {
            setContent {
                // Held with remember, so it survives recomposition but restarts from
                // args.selectedIndex whenever the view is recreated.
                var selectedIndex by remember { mutableStateOf(args.selectedIndex) }
                Column(
                    modifier = Modifier.padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // zIndex(2f) keeps the close icon above the zoomable box, so it still receives
                    // clicks while that box is drawn.
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross_gray),
                        contentDescription = "Close",
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .zIndex(2f)
                            .clickable {
                                // Routed through the back dispatcher, so registered back callbacks
                                // run just as for system back; nothing happens if the fragment has
                                // no activity.
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                    )
                    // weight(1f) gives the image area all the height left after the close icon and
                    // the thumbnail row.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // getOrNull passes null instead of throwing when selectedIndex is outside
                        // the list, for example when the list is empty.
                        ZoomableImage(
                            Modifier.fillMaxSize(),
                            images.getOrNull(selectedIndex)
                        ) { next ->
                            if (next) {
                                // The index is clamped to the list: with 3 images it stays at 2 on
                                // next, and in the else branch it stays at 0.
                                if (selectedIndex < images.size - 1) {
                                    selectedIndex++
                                }
                            } else {
                                if (selectedIndex > 0) {
                                    selectedIndex--
                                }
                            }
                        }
                    }
                    LazyRow(modifier = Modifier.padding(horizontal = 8.dp)) {
                        itemsIndexed(images) { index, item ->
                            AsyncImage(
                                model = item,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(46.dp)
                                    .padding(horizontal = 2.dp)
                                    .border(1.dp, if (index == selectedIndex) Minty7 else Gray3)
                                    .clickable {
                                        // Setting the state recomposes both the large image and
                                        // the highlighted border.
                                        selectedIndex = index
                                    }
                            )
                        }
                    }
                }
            }
        }
    }
}
