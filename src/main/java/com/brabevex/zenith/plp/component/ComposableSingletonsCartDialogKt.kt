/*
 * Stores two composable lambdas that each render a CartDialog with the same title, subtitle and
 * button text.
 */
package com.brabevex.zenith.plp.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Sample cart dialogs with no-op actions, one per dialog type.
internal object `ComposableSingletons$CartDialogKt` {

    /**
     * Passes no type, so CartDialog's own default decides it; the empty callbacks mean taps and
     * dismissal do nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {
        CartDialog(
            Modifier,
            title = "Your cart does not meet our minimum checkout requirements!",
            subTitle = "Shop for ₹3000 & more to checkout with your buy cart",
            onPrimaryButtonClick = {},
            onDismiss = {},
            primaryButtonText = "PROCEED"
        )
    }

    /**
     * Differs from lambda_1 only by the RETURN type, so any visual change between the two comes
     * from that argument.
     */
    internal val lambda_2: @Composable () -> Unit = {
        CartDialog(
            Modifier,
            type = CartDialogType.RETURN,
            title = "Your cart does not meet our minimum checkout requirements!",
            subTitle = "Shop for ₹3000 & more to checkout with your buy cart",
            onPrimaryButtonClick = {},
            onDismiss = {},
            primaryButtonText = "PROCEED"
        )
    }
}
