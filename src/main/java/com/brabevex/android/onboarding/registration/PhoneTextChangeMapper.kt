/*
 * Checks typed phone text with DimensionUtils.isValidPhone and wraps it in SetField.Phone, which
 * carries an error message only when the check fails.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.util.DimensionUtils
import io.reactivex.functions.Function

internal object PhoneTextChangeMapper : Function<CharSequence, SetField.Phone> {
    override fun apply(it: CharSequence): SetField.Phone {
        return if (DimensionUtils.isValidPhone(it.toString()))
            SetField.Phone(it, true)
        else
            SetField.Phone(it, false, "Phone no is Invalid")
    }

}
