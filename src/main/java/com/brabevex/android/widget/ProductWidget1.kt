/*
 * Declares a preview function and a deprecated composable that takes product tiles and a modifier.
 */
package com.brabevex.android.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.network.ProductTile1DataDto

@Composable
@Preview
fun ProductWidget1Preview() {
}

/**
 * The callback takes a tile list, and callers get a deprecation warning pointing to
 * HorizontalProductListWidget.
 */
@Deprecated(message = "Use HorizontalProductListWidget instead of this")
@Composable
fun ProductWidget1(
    products: List<ProductTile1DataDto>,
    onExpansionRequest: (List<ProductTile1DataDto>) -> Unit,
    modifier: Modifier = Modifier
) {
}
