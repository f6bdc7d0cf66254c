/*
 * Defines the outcomes of loading onboarding status that OnBoardingHomeReducer turns into state.
 * Progress and Error carry no record, and the two success forms carry the OnBoarding, one also
 * with a UserType.
 */
package com.brabevex.android.onboarding.onboardinghome

import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.redux.Action2

sealed class OnBoardingStatusAction: Action2 {
    data class Success(val onboarding: OnBoarding): OnBoardingStatusAction()
    data class SuccessWithUserType(val onboarding: OnBoarding, val userType: UserType): OnBoardingStatusAction()
    data class Error(val error: String): OnBoardingStatusAction()
    object Progress: OnBoardingStatusAction()

}
