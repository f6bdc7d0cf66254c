/*
 * Exposes only the config selection route for the product details screen, reusing the product page
 * graph's shared action.
 */
package com.brabevex.android.pdp.fragment

import android.annotation.SuppressLint
import androidx.navigation.NavDirections
import com.brabevex.android.PdpNavGraphDirections

@SuppressLint("RestrictedApi")
class ProductDetailsFragmentDirections private constructor() {
  companion object {
    fun openConfigSelectionScreen(): NavDirections =
        PdpNavGraphDirections.openConfigSelectionScreen()
  }
}
