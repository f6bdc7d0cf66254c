/*
 * Redux Action2 values describing a registration status request as in progress, succeeded or
 * failed.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.redux.Action2

sealed class NetworkRegistrationStatusAction : Action2 {
    /**
     * Success holds both the onboarding data and the UserType given as submitDoc.
     */
    data class Success(val onboarding: OnBoarding, val submitDoc: UserType) :
        NetworkRegistrationStatusAction()

    data class Error(val error: String) : NetworkRegistrationStatusAction()
    object Progress : NetworkRegistrationStatusAction()
}
