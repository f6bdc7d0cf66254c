package com.brabevex.android.onboarding.additionaldoc

import com.brabevex.android.redux.Action2

/**
 * Sending the verification email of an email element again.
 */
sealed class RESENDEMAIL : Action2 {
    object Success : RESENDEMAIL()
    object Progress : RESENDEMAIL()
    data class Error(val error: String) : RESENDEMAIL()
}
