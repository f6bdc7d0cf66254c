/*
 * Gives the autopay controls screen its one navigation action, which leads to the autopay layout
 * screen.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R

class AutopayControlsFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, so the destination receives no arguments.
     */
    public fun actionAutopayControlsFragmentToAutopayLayoutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_autopayControlsFragment_to_autopayLayoutFragment)
  }
}
