/*
 * Exposes the offers screen's only navigation action by delegating to the shared
 * PdpNavGraphDirections action.
 */
package com.brabevex.android.home.fragment

import androidx.navigation.NavDirections
import com.brabevex.android.PdpNavGraphDirections

class OffersFragmentDirections private constructor() {
  companion object {
    public fun openConfigSelectionScreen(): NavDirections =
        PdpNavGraphDirections.openConfigSelectionScreen()
  }
}
