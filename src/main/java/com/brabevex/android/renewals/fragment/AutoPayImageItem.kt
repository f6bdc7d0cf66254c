/*
 * Renders the auto-pay banner as a lazy-list item, loading data.imageUrl asynchronously with Coil
 * into a slot that fills the width and is 150dp tall.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R

internal class AutoPayImageItem(private val data: AutoPayUIData) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The same placeholder drawable is shown while loading and when loading fails. FillWidth
        // scales the picture to the slot's width, so its height may not match the fixed 150dp.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(data.imageUrl)
                .crossfade(250)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
            placeholder = painterResource(id = R.drawable.placeholder),
            error = painterResource(id = R.drawable.placeholder),
            contentScale = ContentScale.FillWidth
        )
    }
}
