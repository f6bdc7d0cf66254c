/*
 * Both public bodies hand TrustMarkerBody their text and an image slot. The slot draws into the
 * Modifier that the body passes in. The body fixes the layout for both: 12dp padding, a 40dp
 * image, and the text centered 8dp below it.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.util.AgoraTheme

/** A trust marker's card body: its image from the network over its text. */
@Composable
fun TrustMarkerContent(data: TrustMarkerData) = TrustMarkerBody(data.text) {
    // The placeholder drawable shows while the network image loads and also replaces it if the
    // load fails.
    AsyncImage(
        model = data.imageUrl, contentDescription = data.text, modifier = it,
        placeholder = painterResource(R.drawable.placeholder), error = painterResource(R.drawable.placeholder)
    )
}

/** A trust marker's card body: its image from the app's drawables (none when null) over its text. */
@Composable
fun TrustMarkerLocalContent(data: TrustMarkerLocalData) = TrustMarkerBody(data.text) {
    // With a null imageRes nothing is drawn, so the text sits 20dp from the top: 12dp of column
    // padding plus its own 8dp.
    data.imageRes?.let { res -> androidx.compose.foundation.Image(painterResource(res), data.text, it) }
}

@Composable
private fun TrustMarkerBody(text: String, image: @Composable (Modifier) -> Unit) {
    Column(Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The body decides the image size, and it takes effect only because each slot applies the
        // Modifier it is given.
        image(Modifier.size(40.dp))
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            style = AgoraTextStyle.Small.workSans.regular.setColor(AgoraTheme.colors.textDarkest),
            textAlign = TextAlign.Center,
        )
    }
}
