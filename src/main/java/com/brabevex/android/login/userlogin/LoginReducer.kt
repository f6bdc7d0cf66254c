/*
 * Turns each login-screen action into a new LoginState by copying the previous one. Field edits
 * re-run the LoginChecks validations and clear the general error. Request actions set the matching
 * in-flight flag (isLoggingIn, isSigningUp or isSaving). Result actions clear all three flags and
 * either clear the error or set the server's message. Any action not listed returns the state
 * unchanged.
 */
package com.brabevex.android.login.userlogin

import com.brabevex.android.redux.Action
import com.brabevex.android.redux.Reducer

/** Reduces what the user types (with the field checks), the calls in flight and the server's answers. */
class LoginReducer : Reducer<LoginState> {

    /**
     * CredentialsChanged keeps the stored password when action.password is null, so an
     * account-only update still re-checks the old password. AccountChecked with registered false
     * names the account in the error, e.g. "No account found for 9876543210. Please sign up."
     */
    override fun reduce(state: LoginState, action: Action): LoginState = when (action) {
        is LoginAction.EmailOrPhoneChanged -> state.copy(
            emailOrPhone = action.text,
            emailOrPhoneError = accountError(action.text),
            error = null
        )
        is LoginAction.SignupFieldsChanged -> state.copy(
            name = action.name,
            email = action.email,
            phone = action.phone,
            signUpNameError = if (action.name.isEmpty() || LoginChecks.isName(action.name)) null else "Please enter name with at least 3 characters",
            signUpEmailError = if (action.email.isEmpty() || LoginChecks.isEmail(action.email)) null else "Please enter a valid email ID",
            signUpPhoneError = if (action.phone.isEmpty() || LoginChecks.isPhone(action.phone)) null else "Please enter a valid 10 digit phone number",
            error = null
        )
        is LoginAction.CredentialsChanged -> state.copy(
            emailOrPhone = action.account,
            emailOrPhoneError = accountError(action.account),
            password = action.password ?: state.password,
            passwordError = passwordError(action.password ?: state.password),
            error = null
        )
        is LoginAction.PasswordsChanged -> state.copy(
            password = action.password,
            confirmPassword = action.confirmPassword,
            passwordError = passwordError(action.password),
            // the set-password form shows one error: the length first, then the match
            error = when {
                // A null confirmPassword means the form has no confirm field, so the shared error
                // stays null while passwordError still carries the length check.
                action.confirmPassword == null -> null
                // The length check wins over the match: with password "abc" and confirm "abcd",
                // the error is the six-character message, not "Passwords do not match".
                action.password.isNotEmpty() && !LoginChecks.isPassword(action.password) -> passwordError(action.password)
                // A mismatch is reported only once the confirm field has text. While it is empty,
                // the error stays null.
                action.confirmPassword.isNotEmpty() && action.password != action.confirmPassword -> "Passwords do not match"
                else -> null
            }
        )
        is LoginAction.AccountLoaded -> state.copy(emailOrPhone = action.account.orEmpty(), emailOrPhoneError = accountError(action.account.orEmpty()))
        is LoginAction.ResetTokenSet -> state.copy(resetToken = action.resetToken)
        is LoginAction.Invalid -> state.copy(error = action.message)

        is LoginAction.CheckAccount, is LoginAction.PasswordLogin, is LoginAction.SocialLogin -> state.copy(isLoggingIn = true, error = null)
        is LoginAction.Signup -> state.copy(isSigningUp = true, error = null)
        is LoginAction.ResetPassword, is LoginAction.SetPassword -> state.copy(isSaving = true, error = null)

        is LoginAction.AccountChecked -> state.copy(
            isLoggingIn = false,
            error = if (action.registered) null else "No account found for ${action.account}. Please sign up."
        )
        is LoginAction.LoggedIn, is LoginAction.SignedUp, is LoginAction.PasswordReset, is LoginAction.PasswordSet ->
            state.copy(isLoggingIn = false, isSigningUp = false, isSaving = false, error = null)
        is LoginAction.Failed -> state.copy(isLoggingIn = false, isSigningUp = false, isSaving = false, error = action.message)
        else -> state
    }

    /**
     * Empty text gives null, so an untouched field shows no error. Phones are checked after
     * spaces, dashes and a leading +91 are removed, e.g. "+91 98765-43210" becomes "9876543210"
     * and passes. "abc" gets the message.
     */
    private fun accountError(text: String): String? =
        if (text.isEmpty() || LoginChecks.isPhone(text) || LoginChecks.isEmail(text)) null
        else "Please enter a valid phone number or email"

    /**
     * Empty gives null. "12345" (5 characters) gets "Password must be at least 6 characters".
     * "123456" passes.
     */
    private fun passwordError(password: String): String? =
        if (password.isEmpty() || LoginChecks.isPassword(password)) null
        else "Password must be at least ${LoginChecks.MIN_PASSWORD} characters"
}
