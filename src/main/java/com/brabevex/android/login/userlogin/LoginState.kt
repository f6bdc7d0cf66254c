package com.brabevex.android.login.userlogin

import com.brabevex.android.redux.State

/**
 * The older login screens' state: the login form (email or phone), the sign-up form, the password
 * forms, and the call in flight with its error.
 */
data class LoginState(
    val emailOrPhone: String = "",
    val emailOrPhoneError: String? = null,
    val password: String = "",
    val confirmPassword: String? = null,
    val passwordError: String? = null,
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val signUpNameError: String? = null,
    val signUpEmailError: String? = null,
    val signUpPhoneError: String? = null,
    val resetToken: String? = null,
    val isLoggingIn: Boolean = false,
    val isSigningUp: Boolean = false,
    val isSaving: Boolean = false,
    val error: String? = null
) : State {

    val isLoading: Boolean get() = isLoggingIn || isSigningUp || isSaving

    /** The loading flag under the name the email-login screen reads. */
    val loading: Boolean get() = isLoading

    /** The error under the name the login screen reads. */
    val errorMessage: String? get() = error

    /** True for a phone number, false for an email, null for neither. */
    val isPhone: Boolean?
        get() = when {
            LoginChecks.isPhone(emailOrPhone) -> true
            LoginChecks.isEmail(emailOrPhone) -> false
            else -> null
        }

    /** The phone/email icon shows once something is typed. */
    val showPhoneIcon: Boolean get() = emailOrPhone.isNotEmpty()

    val isLoginEnabled: Boolean get() = !isLoading && isPhone != null

    /** Password login: a valid account and a password of the needed length. */
    val emailEnabled: Boolean get() = !isLoading && isPhone != null && LoginChecks.isPassword(password)

    val isSignupEnabled: Boolean
        get() = !isLoading && LoginChecks.isName(name) && LoginChecks.isEmail(email) && LoginChecks.isPhone(phone)

    // the phone-update screen reads these as functions
    fun isSetPhoneEnabled(): Boolean = !isLoading && LoginChecks.isPhone(phone)

    fun error(): String? = error

    fun phoneError(): String? = signUpPhoneError
}

/** The login forms' field checks. */
internal object LoginChecks {
    const val MIN_PASSWORD = 6
    private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    private val PHONE = Regex("[6-9][0-9]{9}")

    fun phoneDigits(text: String): String = text.replace(Regex("[\\s-]"), "").removePrefix("+91")

    fun isPhone(text: String) = PHONE.matches(phoneDigits(text))

    fun isEmail(text: String) = EMAIL.matches(text.trim())

    fun isName(text: String) = text.trim().length >= 3

    fun isPassword(text: String) = text.length >= MIN_PASSWORD

    /** The account as sent: the bare 10 digits of a phone number, or the trimmed email. */
    fun account(text: String): String = if (isPhone(text)) phoneDigits(text) else text.trim()
}
