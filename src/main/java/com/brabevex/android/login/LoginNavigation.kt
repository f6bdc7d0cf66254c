/*
 * Screen transitions between phone, email login, OTP and sign-up steps, declared here for a host
 * to implement.
 */
package com.brabevex.android.login

interface LoginNavigation {
    fun navigateFromPhoneToOtp()
    fun navigateFromEmailToOtp()
    fun navigateBackFromOtpToPhone()
    fun navigateBackFromSignUpToPhone()
    fun navigateFromOtpToEmailLogin()
    fun navigateFromEmailLoginToPhoneLogin()
    fun navigateFromOtpToSignUp()
    fun navigateFromSignUpToEmailLogin()
    fun navigateFromSignUpToOtp()
}
