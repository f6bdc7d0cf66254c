package com.brabevex.android.onboarding.additionaldoc

import com.brabevex.android.redux.Action2

/**
 * Edits of the additional-documents form.
 */
sealed class FORM : Action2 {
    /** The answer of element formElemPos of requirement formPos, and whether it is valid. */
    data class updateElement(
        val formPos: Int,
        val formElemPos: Int,
        val value: String?,
        val isValid: Boolean
    ) : FORM()

    /** Asks the form's items to show the state again; timestamp makes each refresh distinct. */
    data class Refresh(val timestamp: Long) : FORM()
}
