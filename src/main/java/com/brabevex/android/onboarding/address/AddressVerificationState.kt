/*
 * Keeps the address-verification step of onboarding as one immutable Redux state object, and
 * builds the value a store starts from. The state holds loading, editing, review and resubmit
 * flags, location and pin-code data, onboarding and user-type records, an error string and an
 * overall progress count. The starting value sets every flag to false, overAllProgress to 0 and
 * every nullable field to null.
 */
package com.brabevex.android.onboarding.address

import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.onboarding.registration.RejectedType
import com.brabevex.android.redux.ReduxState

/**
 * Every field is a val, so an update produces a new instance through copy. Data-class equality
 * compares all 23 fields, so two states with identical values are equal.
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

/** The state a new address-verification store starts from: nothing loaded, nothing changed. */
fun getInitialAddressVerificationState(): AddressVerificationState = AddressVerificationState(
    isLoading = false,
    showNextTask = false,
    isEditing = false,
    isTenant = false,
    userId = null,
    error = null,
    fullAddress = null,
    overAllProgress = 0,
    localAddress = null,
    localPinCode = null,
    latitude = null,
    longitude = null,
    pinError = null,
    cityId = null,
    localCity = null,
    conscentText = null,
    isUnderReview = false,
    isResubmit = false,
    rejectedType = null,
    onBoarding = null,
    userType = null,
    defaultAddressHash = null,
    isAddressChanged = false
)
