/*
 * Exposes the Pdp graph's openConfigSelectionScreen action as argument-free NavDirections through
 * the companion, and the private constructor blocks instantiation.
 */
package com.brabevex.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class PdpNavGraphDirections private constructor() {
    companion object {
        fun openConfigSelectionScreen(): NavDirections {
            return ActionOnlyNavDirections(R.id.openConfigSelectionScreen)
        }
    }
}
