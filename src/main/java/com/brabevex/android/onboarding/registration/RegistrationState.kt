/*
 * Holds one immutable snapshot of the registration and onboarding flow as a ReduxState: loading
 * and progress, the verification status of phone, email, name and each identity document, the
 * typed field values with their error text and validity flags, and per-document upload progress.
 * Because it is a data class, a new state is made by copying with changed properties, and equality
 * compares every property, lists included.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.upload.data.DataModel
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.redux.ReduxState

/**
 * Most inputs come as a trio of value, error text and validity flag, and each uploaded document
 * has its own uploading, failed and completed flags. The class does not enforce that only one of
 * these flags is true, so code that sets them must keep them consistent.
 */
data class RegistrationState(
    // Loading State
    val isLoading: Boolean,

    // On boarding
    val overAllProgress: Int,
    val showNextTask: Boolean,
    val onBoarding: OnBoarding?,
    val userType: UserType?,

    // Verification
    val phoneStatus: IdentityStatus,
    val emailStatus: IdentityStatus,
    val nameStatus: IdentityStatus,
    val aadharStatus: DocumentStatus,
    val panStatus: DocumentStatus,
    val alternateAadharStatus: DocumentStatus,
    val eKycStatus: EKYCState,

    val isRentalTOCChecked: Boolean,

    val userId: String?,
    val docErrorState: ErrorState,
    // Validation Fields

    // Phone
    val phoneNo: CharSequence?,
    val phoneNoError: String?,
    val isPhoneValid: Boolean,

    // Email
    val email: CharSequence?,
    val emailError: String?,
    val isEmailValid: Boolean,


    // Name
    val name: CharSequence?,
    val nameError: String?,
    val isNameValid: Boolean,
    val isNameLocallyUnderReview: Boolean,


    // PAN
    val panNo: CharSequence?,
    val panNoError: String?,
    val isPanValid: Boolean,

    // Pan doc
    val panPicUrlsLocal: List<DataModel>?,
    val isPanUploading: Boolean,
    val isPanUploadFailed: Boolean,
    val isPanUploadCompleted: Boolean,

    // Aadhar
    val aadharNo: CharSequence?,
    val aadharNoError: String?,
    val isAadharValid: Boolean,

    // Aadhar doc
    val aadharPicUrlsLocal: List<DataModel>?,
    val isAadharUploading: Boolean,
    val isAadharUploadFailed: Boolean,
    val isAadharUploadCompleted: Boolean,


    // Alternate AAdhar
    val alternateAadharNo: CharSequence?,
    val alternateAadharError: String?,
    val isAlternateAadharValid: Boolean,

    // Alternate Aadhar doc
    val alternateAadharPicUrlsLocal: List<DataModel>?,
    val alternateAadharType: CharSequence?,
    val isAlternateAadharUploading: Boolean,
    val isAlternateAadharUploadFailed: Boolean,
    val isAlternateAadharUploadCompleted: Boolean,

    // Upload List
    val isUploadListShown: Boolean,
    val showUploadStatusListType: String?,
    val sourcePickerType: String?

) : ReduxState
