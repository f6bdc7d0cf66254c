/*
 * Function object that stores each reported x, y pair in shared Compose state as one Offset.
 */
package com.brabevex.android.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class MovedOffsetUpdater(
    private val movedOffsetState: MutableState<Offset>,
) : (Float, Float) -> Unit {

    override fun invoke(x: Float, y: Float) {
        movedOffsetState.value = Offset(x, y)
    }
}
