package com.brabevex.android.pdp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content of PdpActivity's compose overlay at the bottom of the screen, above the navigation host.
 * The product page's bottom bar and sheets are drawn by its fragments, so the overlay is an empty,
 * full-width box that takes no height.
 */
@Composable
fun PdpContainer() {
    Box(modifier = Modifier.fillMaxWidth())
}
