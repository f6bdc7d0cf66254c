/*
 * Checks typed Aadhaar text with DimensionUtils.isValidAadhaar and wraps it in SetField.AADHAR,
 * which carries an error message only when the check fails.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.util.DimensionUtils
import io.reactivex.functions.Function

internal object AadharTextChangeMapper : Function<CharSequence, SetField.AADHAR> {
    override fun apply(it: CharSequence): SetField.AADHAR {
        return if (DimensionUtils.isValidAadhaar(it.toString()))
            SetField.AADHAR(it, true)
        else
            SetField.AADHAR(it, false, "Enter valid Aadhaar number")
    }
}
