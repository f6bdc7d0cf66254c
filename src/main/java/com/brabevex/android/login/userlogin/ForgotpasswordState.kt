package com.brabevex.android.login.userlogin

import com.brabevex.android.redux.State

/** The forgot-password form: the account typed, its check, the call in flight and its error. */
data class ForgotpasswordState(
    val emailOrPhone: String = "",
    val emailOrPhoneError: String? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null
) : State {
    val isResetEnabled: Boolean
        get() = !isLoading && (LoginChecks.isPhone(emailOrPhone) || LoginChecks.isEmail(emailOrPhone))
}
