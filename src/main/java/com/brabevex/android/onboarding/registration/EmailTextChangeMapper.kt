/*
 * Checks typed email text with DimensionUtils.isValidEmail and wraps it in SetField.Email, which
 * carries an error message only when the check fails.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.util.DimensionUtils
import io.reactivex.functions.Function

internal object EmailTextChangeMapper : Function<CharSequence, SetField.Email> {
    override fun apply(it: CharSequence): SetField.Email {
        return if (DimensionUtils.isValidEmail(it.toString()))
            SetField.Email(it, true)
        else
            SetField.Email(it, false, "Email is Invalid")
    }
}
