/*
 * Composable function object that draws an order item's image at 56dp square on a white
 * background. Coil loads the image asynchronously from the item's imageUrl, and a bundled
 * placeholder drawable stands in until the image arrives.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.white

internal class OrderStatusItemImage(
    private val data: OrderStatusItemData
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val context = LocalContext.current
        // The built request crossfades over 250 milliseconds when the loaded image replaces the
        // placeholder.
        val request = ImageRequest.Builder(context)
            .data(data.imageUrl)
            .crossfade(250)
            .build()
        // painterResource is called during composition, so the placeholder is resolved before
        // AsyncImage starts loading.
        val painter = painterResource(R.drawable.placeholder)

        AsyncImage(
            model = request,
            contentDescription = "",
            modifier = Modifier
                .size(56.dp)
                .background(white),
            placeholder = painter
        )
    }

}
