/*
 * Gives the autopay layout screen its one navigation action, which leads to the autopay status
 * screen.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R

class AutopayLayoutFragmentDirections private constructor() {
  companion object {
    /**
     * The returned directions hold only the action id and pass no arguments.
     */
    public fun actionAutopayLayoutFragmentToAutopayStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_autopayLayoutFragment_to_autopayStatusFragment)
  }
}
