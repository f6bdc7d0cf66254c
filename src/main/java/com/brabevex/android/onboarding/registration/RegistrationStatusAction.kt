package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action
import com.brabevex.android.redux.Action2

/**
 * A registration fetched from the server (the onboarding with the user types), handed on to be kept
 * in the store and parsed into the form's statuses.
 */
data class RegistrationStatusAction(val networkRegStatus: NetworkRegistrationStatusAction.Success) : Action2

/** What the store keeps of a fetched registration. */
val NetworkRegistrationStatusAction.Success.model: Action
    get() = SETCACHE.Update(onboarding, submitDoc)
