/*
 * Lists the actions the older login screens' stores exchange, in three kinds. The first kind is
 * what the user typed. The second is the requests an effect turns into a server call. The third is
 * the answers those effects dispatch back, plus the phone-update actions.
 */
package com.brabevex.android.login.userlogin

import com.brabevex.android.model.User
import com.brabevex.android.redux.Action

/** What the older login screens do: what the user typed, the calls they ask for and what the server answered. */
sealed class LoginAction : Action {
    // typed
    data class EmailOrPhoneChanged(val text: String) : LoginAction()
    data class SignupFieldsChanged(val name: String, val email: String, val phone: String) : LoginAction()
    /**
     * A null password means only the account field changed; a password change pairs the password
     * with the account already in state.
     */
    data class CredentialsChanged(val account: String, val password: String?) : LoginAction()
    /**
     * A null confirmPassword comes from the single-field set-password binding.
     */
    data class PasswordsChanged(val password: String, val confirmPassword: String?) : LoginAction()
    data class AccountLoaded(val account: String?) : LoginAction()
    data class ResetTokenSet(val resetToken: String) : LoginAction()
    /** A check the screen made itself failed (nothing was sent). */
    data class Invalid(val message: String) : LoginAction()

    // calls
    data class CheckAccount(val account: String) : LoginAction()
    /**
     * Each request type is run by one effect in LoginEffects, which queues it behind earlier
     * requests of the same type.
     */
    data class PasswordLogin(val account: String, val password: String) : LoginAction()
    data class Signup(val name: String, val email: String, val phone: String) : LoginAction()
    data class SocialLogin(val provider: String, val token: String) : LoginAction()
    data class ResetPassword(val resetToken: String, val password: String) : LoginAction()
    data class SetPassword(val password: String) : LoginAction()

    // answers
    data class AccountChecked(val account: String, val registered: Boolean, val hasPassword: Boolean) : LoginAction()
    /**
     * type is "password" or the social provider, and only "password" leads to PASSWORD_LOGIN
     * navigation.
     */
    data class LoggedIn(val user: User, val type: String) : LoginAction()
    /**
     * account is the phone digits sent at sign-up, which the OTP step goes to next.
     */
    data class SignedUp(val user: User, val account: String) : LoginAction()
    /**
     * Carries nothing, since the reset call's data is not read.
     */
    object PasswordReset : LoginAction()
    data class PasswordSet(val user: User) : LoginAction()
    /**
     * The message comes from LoginEffects.message, or is a local text such as the Google sign-in
     * failure.
     */
    data class Failed(val message: String) : LoginAction()

    // the phone update (UpdatePhoneFragment)
    data class PhoneChanged(val phone: String) : LoginAction()
    /**
     * Holds the phone digits, already reduced by LoginChecks.phoneDigits.
     */
    data class UpdatePhone(val phone: String) : LoginAction()
    data class PhoneUpdated(val user: User) : LoginAction()
}
