/*
 * Turns each text change of the PAN input into a SetField.PAN state, marked valid when
 * DimensionUtils.isValidPan accepts the text.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.util.DimensionUtils

import io.reactivex.functions.Function

object PanNoTextChangeMapper : Function<CharSequence, SetField.PAN> {
    override fun apply(it: CharSequence): SetField.PAN {
        return if (DimensionUtils.isValidPan(it.toString())) {
            SetField.PAN(it, true)
        } else {
            // Invalid input keeps the typed text and adds an error message.
            SetField.PAN(it, false, "Enter valid PAN number")
        }
    }

}
