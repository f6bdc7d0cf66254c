package com.brabevex.android.onboarding.additionaldoc

import com.brabevex.android.onboarding.model.Requirement
import com.brabevex.android.redux.Action2

/**
 * The additional-documents form as the server gives it, and the submit check around it.
 */
sealed class SETDATA : Action2 {
    /** A new requirement list (with its overall progress and status) replaces the form. */
    data class Update(
        val progress: Int,
        val requirementList: List<Requirement>,
        val status: String
    ) : SETDATA()

    /** A filled requirement passed the check and is being sent. */
    object VALIDATING : SETDATA()

    /** A requirement failed the check (a required field is empty or invalid). */
    object VALIDATING_FAILURE : SETDATA()
}
