/*
 * Lists the navigation actions available from the profile screen. Each one wraps a single R action
 * ID in ActionOnlyNavDirections, so these moves to the buy, rent and home destinations carry no
 * arguments.
 */
package com.brabevex.android.home.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ProfileFragmentDirections private constructor() {
  companion object {
    public fun actionProfileFragmentToBuyHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_buyHomeFragment)

    public fun actionProfileFragmentToRentHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_rentHomeFragment)

    public fun actionProfileFragmentToBrabevexHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_brabevexHomeFragment)
  }
}
