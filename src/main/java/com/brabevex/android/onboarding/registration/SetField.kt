/*
 * Defines a closed set of Action2 values, one per registration field, each carrying the entered
 * text, a validity flag and an optional error message.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action2

sealed class SetField : Action2 {
    /**
     * The entered text is nullable, and errorMsg defaults to null when omitted.
     */
    data class Email(val email: CharSequence?, val isValid: Boolean, val errorMsg: String? = null) : SetField()
    data class Phone(val phone: CharSequence?, val isValid: Boolean, val errorMsg: String? = null) : SetField()
    data class Name(val name: CharSequence?, val isValid: Boolean, val errorMsg: String? = null) : SetField()
    data class AADHAR(val no: CharSequence?, val isValid: Boolean, val errorMsg: String? = null) : SetField()
    data class PAN(val no: CharSequence?, val isValid: Boolean, val errorMsg: String? = null) : SetField()
    data class ALTERNATEAADHAR(val no: CharSequence?, val isValid: Boolean, val errorMsg: String? = null) : SetField()
    /**
     * Unlike the others, this carries only a type, with no validity flag or error message.
     */
    data class ALTERNATEAADHARTYPE(val type: String?) : SetField()
}
