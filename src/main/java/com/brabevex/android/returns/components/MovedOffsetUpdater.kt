/*
 * Callback that stores a new x/y position as an Offset in shared state, replacing any earlier or
 * null value.
 */
package com.brabevex.android.returns.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class MovedOffsetUpdater(private val movedOffsetState: MutableState<Offset?>) : (Float, Float) -> Unit {
    override fun invoke(newX: Float, newY: Float) {
        movedOffsetState.value = Offset(newX, newY)
    }
}
