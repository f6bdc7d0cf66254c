/*
 * Hooks a ConstraintLayout's Measurer into semantics so the layout's design information can be
 * read through the semantics tree.
 */
package com.brabevex.android.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Helper that adds this layout's [Measurer] to the [SemanticsPropertyReceiver].
 */
class ConstraintLayoutSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Setting the property replaces any design info provider already assigned on this
        // receiver.
        receiver.designInfoProvider = measurer
    }
}
