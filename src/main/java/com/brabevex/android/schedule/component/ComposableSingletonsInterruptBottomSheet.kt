/*
 * Holds two fixed composable lambdas that render InterruptBottomSheet with a dismiss handler that
 * does nothing. The first passes sample text; the second omits text, so the parameter's default
 * applies.
 */
package com.brabevex.android.schedule.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInterruptBottomSheetKt {
    val `lambda-1`: @Composable () -> Unit = {
        InterruptBottomSheet(
            text = "We do not have in stock what you already paid for LOL",
            onDismissClick = {}
        )
    }
    val `lambda-2`: @Composable () -> Unit = {
        InterruptBottomSheet(
            onDismissClick = {}
        )
    }
}
