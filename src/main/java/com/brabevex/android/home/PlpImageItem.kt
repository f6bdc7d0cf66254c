/*
 * Draws one square pager image. It takes the URL for the given page from the list held in the
 * shared ref and passes it through CloudinaryHelper.getTransformedWidthUrl with 500. The image
 * crossfades over 250 ms, is cropped to imageDimension dp, has rounded top corners, and shows the
 * placeholder drawable while loading and on error.
 */
package com.brabevex.android.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.google.accompanist.pager.PagerScope

import kotlin.jvm.internal.Ref

@Composable
fun PagerScope.PlpImageItem(images: Ref.ObjectRef<out List<String>?>, imageDimension: Int, page: Int) {
    val context = LocalContext.current
    // The padding comes before clip and size, so the rounding and the square size apply to the
    // image, with 4 dp added on the start side. The page must be a valid index into the list; a
    // null list yields an empty string instead.
    AsyncImage(
        modifier = Modifier
            .padding(start = 4.dp)
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .width(imageDimension.dp)
            .height(imageDimension.dp),
        model = ImageRequest.Builder(context)
            .data(CloudinaryHelper.getTransformedWidthUrl(images.element?.get(page) ?: "", 500))
            .crossfade(250)
            .build(),
        contentDescription = "",
        contentScale = ContentScale.Crop,
        placeholder = painterResource(id = R.drawable.placeholder),
        error = painterResource(id = R.drawable.placeholder)
    )
}
