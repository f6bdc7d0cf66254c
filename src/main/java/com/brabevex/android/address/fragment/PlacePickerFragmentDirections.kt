/*
 * Builds the navigation action from the place picker to the address search screen, with no
 * arguments attached.
 */
package com.brabevex.android.address.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R

public class PlacePickerFragmentDirections private constructor() {
    public companion object {
        public fun actionPlacePickerFragmentToSearchAddressFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_placePickerFragment_to_searchAddressFragment)
    }
}
