/*
 * Action2 outcomes of a first OTP request: Progress is a payload-free singleton, and the others
 * carry data.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action2

sealed class TriggerFirstOtpRequest : Action2 {
    data class Success(val phoneOrEmail: String) : TriggerFirstOtpRequest()
    data class Error(val error: String) : TriggerFirstOtpRequest()
    object Progress : TriggerFirstOtpRequest()
}
