package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.redux.Action2

/** Keeps the last fetched onboarding and user types in the registration state. */
sealed class SETCACHE : Action2 {
    data class Update(val onboarding: OnBoarding, val userType: UserType) : SETCACHE()
}
