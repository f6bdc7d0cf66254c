/*
 * Stores a reusable composable lambda that draws NextButton with true and a no-op callback.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.Composable

object ComposableSingletonsNextButtonKt {

    internal var lambda1: @Composable () -> Unit = {
        NextButton(true, {})
    }

}
