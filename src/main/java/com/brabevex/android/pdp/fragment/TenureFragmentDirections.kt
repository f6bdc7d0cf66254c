/*
 * Lists the tenure screen's navigation routes: an argument-free return to the main product page,
 * and the shared config selection action used by the other product page screens.
 */
package com.brabevex.android.pdp.fragment

import android.annotation.SuppressLint
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.PdpNavGraphDirections
import com.brabevex.android.R

@SuppressLint("RestrictedApi")
class TenureFragmentDirections private constructor() {
  companion object {
    fun actionTenureFragmentToPdpMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tenureFragment_to_pdpMainFragment)

    fun openConfigSelectionScreen(): NavDirections =
        PdpNavGraphDirections.openConfigSelectionScreen()
  }
}
