package com.brabevex.android.pdp.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

/**
 * Draws one related product as a card with its square thumbnail overlapping the card's top half;
 * the whole item is one click target.
 */
internal class RelatedProductItemContent(
    private val onProductClick: (RelatedProduct) -> Unit,
    private val product: RelatedProduct,
    private val imageDimension: Int
) {

    @Composable
    operator fun invoke() {
        // The click sits on the outer box, so taps on both the card and the thumbnail reach
        // onProductClick.
        Box(modifier = Modifier.clickable {
            onProductClick(product)
        }) {
            Card(
                modifier = Modifier
                    .width(width = imageDimension.dp)
                    .padding(
                        start = 2.dp,
                        top = (imageDimension / 2).dp,
                        bottom = 10.dp
                    ),
                shape = RoundedCornerShape(
                    size = 8.dp
                ),
                backgroundColor = AgoraTheme.colors.background,
                elevation = 1.dp,
                content = { RelatedProductItemCardContent(imageDimension, product) }
            )
            // The thumbnail is drawn on top of the card, inside the same clickable box
            Box(modifier = Modifier) {
                val context = LocalContext.current
                val request = ImageRequest.Builder(context)
                    .data(product.thumbnail?.url)
                    .crossfade(250)
                    .build()
                // The placeholder shows while loading and on failure.
                AsyncImage(
                    model = request,
                    contentDescription = "",
                    modifier = Modifier
                        .width(width = imageDimension.dp)
                        .height(height = imageDimension.dp),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
