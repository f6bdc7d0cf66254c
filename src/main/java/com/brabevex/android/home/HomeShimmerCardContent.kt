package com.brabevex.android.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.gray3
import com.valentinilk.shimmer.shimmer

/**
 * Inside of every placeholder card of the home and listing shimmers: the card filled with a gray
 * block that shimmers with the LocalShimmerTheme the shimmer screen provides.
 */
@Composable
internal fun HomeShimmerCardContent(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .shimmer()
            .background(gray3)
    )
}
