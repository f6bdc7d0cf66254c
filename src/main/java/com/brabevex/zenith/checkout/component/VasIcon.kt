/*
 * Draws a 56 dp wide, horizontally centered column holding an optional image above an optional
 * white, centered caption. Each part appears only when its string is non-null and non-empty, so
 * with neither set the column has nothing inside it, as the preview shows.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.white
import com.brabevex.zenith.util.Util

@Composable
fun VasIcon(
    imageUrl: String?,
    text: String?,
    textDescription: String? = "",
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.width(56.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (!imageUrl.isNullOrEmpty()) {
            val context = LocalContext.current
            // Coil loads the image asynchronously from the URL returned by Util.ensureHttpsPrefix,
            // decodes it with the SVG decoder and cross-fades it in over 250 ms. The bottom
            // padding comes after the 56 dp size, so it takes 4 dp out of that square rather than
            // adding space below it.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .decoderFactory(SvgDecoder.Factory())
                    .data(Util.ensureHttpsPrefix(imageUrl))
                    .crossfade(250)
                    .build(),
                contentDescription = textDescription,
                modifier = Modifier
                    .size(56.dp)
                    .padding(bottom = 4.dp)
            )
        }
        if (!text.isNullOrEmpty()) {
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = ZenithTextStyle.Tiny.montserrat.medium.setColor(white)
            )
        }
    }
}

@Preview
@Composable
private fun VasIconPreview() {
    VasIcon("", "")
}
