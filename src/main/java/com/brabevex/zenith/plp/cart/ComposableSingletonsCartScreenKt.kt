/*
 * Holds one shared composable that shows AddMoreItems with a no-op click.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.runtime.Composable

object ComposableSingletonsCartScreenKt {

    internal val `lambda-1`: @Composable () -> Unit = {
        AddMoreItems(onClick = {})
    }
}
