/*
 * Holds the whole state of the onboarding home redux store: the loading flag, the error text, and
 * the fetched onboarding and user type, which are nullable, plus five boolean status flags.
 */
package com.brabevex.android.onboarding.onboardinghome

import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.redux.ReduxState

data class OnBoardHomeState(val isLoading: Boolean,
                            val error: String?,
                            val onBoarding: OnBoarding?,
                            val userType: UserType?,
                            val isLocked: Boolean,
                            val isRoadBlocked: Boolean,
                            val isCompleted: Boolean,
                            val isResubmit: Boolean,
                            val isUnderReview: Boolean) : ReduxState
