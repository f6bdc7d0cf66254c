package com.brabevex.android.onboarding.address

import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.onboarding.registration.RejectedType
import com.brabevex.android.redux.ReduxState

/**
 * Data class implementing ReduxState, so updates build a new instance with copy(), and equality
 * compares every constructor field, so a change to any single field makes the states unequal.
 */
data class AddressVerificationState(
    val isLoading: Boolean,
    val showNextTask: Boolean,
    val isEditing: Boolean,
    val isTenant: Boolean,
    val userId: String?,
    val error: String?,
    val fullAddress: String?,
    val overAllProgress: Int,
    val localAddress: String?,
    val localPinCode: String?,
    val latitude: Double?,
    val longitude: Double?,
    val pinError: String?,
    val cityId: Int?,
    val localCity: String?,
    val conscentText: String?,
    val isUnderReview: Boolean,
    val isResubmit: Boolean,
    val rejectedType: List<RejectedType>?,
    val onBoarding: OnBoarding?,
    val userType: UserType?,
    val defaultAddressHash: String?,
    val isAddressChanged: Boolean
): ReduxState
