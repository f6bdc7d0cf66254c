package com.brabevex.android.address.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R

/**
 * Builds the navigation action from the address search screen to the place picker; it carries no
 * arguments, so the picker gets no pin.
 */
public class SearchAddressFragmentDirections private constructor() {
    public companion object {
        public fun actionSearchAddressFragmentToPlacePickerFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_searchAddressFragment_to_placePickerFragment)
    }
}
