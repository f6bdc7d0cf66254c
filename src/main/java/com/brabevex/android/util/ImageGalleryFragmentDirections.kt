/*
 * Exposes the gallery screen's single outgoing action by reusing the shared graph's action that
 * opens the config selection screen.
 */
package com.brabevex.android.util

import androidx.navigation.NavDirections
import com.brabevex.android.PdpNavGraphDirections

class ImageGalleryFragmentDirections private constructor() {
  companion object {
    fun openConfigSelectionScreen(): NavDirections =
        PdpNavGraphDirections.openConfigSelectionScreen()
  }
}
