/*
 * Checks typed name text with DimensionUtils.isValidName and wraps it in SetField.Name, which
 * carries an error message only when the check fails.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.util.DimensionUtils
import io.reactivex.functions.Function

internal object NameTextChangeMapper : Function<CharSequence, SetField.Name> {
    override fun apply(it: CharSequence): SetField.Name {
        return if (DimensionUtils.isValidName(it.toString()))
            SetField.Name(it, true)
        else
            SetField.Name(it, false, "Name is Invalid")
    }
}
