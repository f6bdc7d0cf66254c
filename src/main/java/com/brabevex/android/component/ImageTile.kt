package com.brabevex.android.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.pdp.MediaItemDto
import com.brabevex.android.util.Const
import com.brabevex.android.widget.Cta
import com.brabevex.android.widget.MediaItemData

/**
 * Fills gaps with fixed defaults: a missing image gives an empty URL and aspect ratio 1.0, a
 * missing type gives "image", and a null cta leaves the item without a Cta.
 */
fun ImageTileDataDto.toMediaItemData(cta: CtaDto?): MediaItemData {
    return MediaItemData(
        mediaUrl = image?.url.orEmpty(),
        aspectRatio = image?.aspectRatio ?: 1.0,
        mediaType = type ?: "image",
        placeHolderText = placeHolderText.orEmpty(),
        cta =
            cta
                ?.let {
                    // With no action the Cta falls back to CLICK, and with no data type it falls
                    // back to "Navigation".
                    Cta(
                        action = cta.action?.let { action -> with(Const) { action.toCtaAction() } } ?: Const.CtaAction.CLICK,
                        type = cta.data?.type ?: "Navigation",
                        // Prefer the deeplink path, fall back to the plain path
                        path =
                            if (cta.data?.actionData?.deeplinkPath != null) {
                                cta.data?.actionData?.deeplinkPath!!
                            } else {
                                // When neither deeplinkPath nor path is present, actionData is the
                                // empty string.
                                cta.data?.actionData?.path ?: ""
                            },
                    )
                },
    )
}

/**
 * Uses the same URL, type and aspect ratio defaults as the tile mapper, and sets no placeholder
 * text or cta.
 */
fun MediaItemDto.toMediaItemData(): MediaItemData {
    return MediaItemData(
        mediaUrl = this.url.orEmpty(),
        mediaType = this.type ?: "image",
        aspectRatio = this.aspectRatio ?: 1.0,
    )
}

/**
 * A reusable Image Tile shown inside a clickable card.
 * It includes an image with placeholder text used as its content description.
 * The component accepts a custom modifier from the parent for layout purposes.
 *
 * @param imageTileData The data for the image and its accessibility text.
 * @param onImageClick A lambda function to be invoked when the image is clicked.
 * @param modifier The modifier to be applied to the component. Passed down from the caller composable.
 * @param imageWidth The width requested for the transformed image.
 */
@Composable
fun ImageTile(
    imageTileData: MediaItemData,
    onImageClick: (MediaItemData) -> Unit,
    modifier: Modifier = Modifier,
    imageWidth: Int = 1000,
) {
    // The bottom padding comes after clickable in the chain, so the 4dp gap sits outside the
    // card's shape but still takes taps.
    Card(
        modifier =
            modifier
                .clickable { onImageClick(imageTileData) }
                .animateContentSize()
                .padding(bottom = 4.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = 2.dp,
    ) {
        // The URL is rewritten to ask for an image imageWidth pixels wide, 1000 by default. The
        // same placeholder shows while loading and after a failure. Crop fills the card and trims
        // the overflowing edges.
        AsyncImage(
            modifier = Modifier,
                        model = ImageRequest.Builder(LocalContext.current)
                .data(CloudinaryHelper.getTransformedWidthUrl(imageTileData.mediaUrl, imageWidth))
                .crossfade(250) // Smooth fade duration
                .build(),
            contentDescription = imageTileData.placeHolderText.orEmpty(),
            placeholder = painterResource(R.drawable.placeholder), // add a local placeholder
            error = painterResource(R.drawable.placeholder), // Error image
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * A Composable banner image shown inside a transparent, flat clickable card.
 *
 * @param imageTileData The data for the image, including the URL and its accessibility text.
 * @param onImageClick A lambda to be invoked when the image is clicked, providing the image data.
 * @param modifier The modifier for the card.
 * @param imageWidth The width requested for the transformed image.
 */
@Composable
fun BannerImageTile(
    imageTileData: MediaItemData,
    onImageClick: (MediaItemData) -> Unit,
    modifier: Modifier = Modifier,
    imageWidth: Int = 1000,
) {
    // A transparent, flat card shows only the image. FillWidth keeps the full width and sets the
    // height from the image's aspect ratio.
    Card(
        modifier =
            modifier
                .clickable { onImageClick(imageTileData) }
                .animateContentSize()
                .padding(bottom = 4.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    ) {
        AsyncImage(
            modifier = Modifier,
            model = ImageRequest.Builder(LocalContext.current)
                .data(CloudinaryHelper.getTransformedWidthUrl(imageTileData.mediaUrl, imageWidth))
                .crossfade(250) // Smooth fade duration
                .build(),
            contentDescription = imageTileData.placeHolderText.orEmpty(),
            placeholder = painterResource(R.drawable.placeholder), // add a local placeholder
            error = painterResource(R.drawable.placeholder), // Error image
            contentScale = ContentScale.FillWidth
        )
    }
}
