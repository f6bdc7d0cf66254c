/*
 * Keeps the home state's fields except the user type and the isLocked flag, with the road-block
 * flag spelled isRoadBloacked.
 */
package com.brabevex.android.onboarding.onboardinghome

import com.brabevex.android.onboarding.model.OnBoarding

data class OnBoardHomeViewState(val isLoading: Boolean,
                                val error: String?,
                                val onBoarding: OnBoarding?,
                                val isRoadBloacked: Boolean,
                                val isCompleted: Boolean,
                                val isResubmit: Boolean,
                                val isUnderReview: Boolean)
