package com.brabevex.android.cart.components

import androidx.compose.runtime.Composable

/**
 * The object property is built once, so every caller shares one lambda.
 */
internal object `ComposableSingletons$VasBottombarKt` {

    // Bottom bar preview with no-op callbacks; the remaining parameters keep their defaults
    internal val lambda_1: @Composable () -> Unit = {
        VasBottomBar(allChecked = false, onCheckChanged = {}, onSubmit = {})
    }
}
