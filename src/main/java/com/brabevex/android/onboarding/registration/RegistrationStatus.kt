/*
 * Registration status actions, dispatched as Action2 values. Each subtype carries one piece:
 * IdentityStatus for NAME, PHONE and EMAIL, DocumentStatus for AADHAR, ALTERNATEAADHAR and PAN,
 * EKYC state, overall progress, user id, rejection reasons, or showing and hiding the next task.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action2

sealed class RegistrationStatus : Action2 {
    object VOID : RegistrationStatus()
    data class OVERALLPROGRESS(val progress: Int) : RegistrationStatus()
    data class NAME(val status: IdentityStatus) : RegistrationStatus()
    data class PHONE(val status: IdentityStatus) : RegistrationStatus()
    data class EMAIL(val status: IdentityStatus) : RegistrationStatus()
    data class AADHAR(val status: DocumentStatus) : RegistrationStatus()
    data class ALTERNATEAADHAR(val status: DocumentStatus) : RegistrationStatus()
    data class PAN(val status: DocumentStatus) : RegistrationStatus()
    data class USERID(val userId: String) : RegistrationStatus()
    data class REJECTEDREASON(val reject: List<RejectedType>) : RegistrationStatus()
    data class EKYC(val status: EKYCState) : RegistrationStatus()
    object HIDENEXTTASK : RegistrationStatus()
    object SHOWNEXTTASK : RegistrationStatus()

    /**
     * fromState blocks the calling thread until the parser's stream is collected into a list. It
     * rethrows any error from that stream, and it throws if onBoarding or userType is null.
     */
    companion object {
        /** The statuses of the registration the state keeps (onBoarding with userType), in the parser's order. */
        fun fromState(state: RegistrationState): List<RegistrationStatus> =
            RegistrationStatusMapperKt.responseToRegistrationStatusParser(state.onBoarding!!, state.userType!!, state)
                .toList().blockingGet()
    }
}
