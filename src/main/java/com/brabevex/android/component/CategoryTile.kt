/*
 * Draws one category tile: a Coil-loaded image cropped to a rounded square of imageSize dp, with a
 * centred caption beneath it. The whole column is clickable and hands the same CategoryTileDataDto
 * it was given back to onCategoryClick.
 */
package com.brabevex.android.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.network.CategoryTileDataDto
import com.brabevex.android.util.AgoraTheme

/**
 * A category of the grid widget: a square image of imageSize dp with the category's label (its
 * name when there is no label) under it. A tap anywhere on the tile reports the tile's data.
 */
@Composable
fun CategoryTile(
    imageSize: Int,
    categoryTileData: CategoryTileDataDto,
    onCategoryClick: (CategoryTileDataDto) -> Unit,
    modifier: Modifier = Modifier
) {
    // The column is fixed to imageSize dp wide, so the caption wraps within the image's width
    // instead of widening the tile. The click covers the image and the caption alike.
    Column(
        modifier = modifier
            .width(imageSize.dp)
            .clickable { onCategoryClick(categoryTileData) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The URL is rewritten for a width of 300 whatever imageSize is, and an empty URL is
        // passed on when there is no image. The placeholder shows while loading and after a
        // failure, and Crop fills the square by trimming whichever side overflows.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(CloudinaryHelper.getTransformedWidthUrl(categoryTileData.image?.url ?: "", 300))
                .crossfade(250)
                .build(),
            contentDescription = categoryTileData.label ?: categoryTileData.name ?: "",
            modifier = Modifier
                .size(imageSize.dp)
                .clip(RoundedCornerShape(8.dp)),
            placeholder = painterResource(R.drawable.placeholder),
            error = painterResource(R.drawable.placeholder),
            contentScale = ContentScale.Crop
        )
        // Uses the same label, then name, then empty fallback as the image's description. The
        // caption gets two lines at most, and anything longer is clipped, since Text clips by
        // default when no overflow is set.
        Text(
            text = categoryTileData.label ?: categoryTileData.name ?: "",
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
        )
    }
}
