/*
 * Outcome of submitting an OTP, from verifying through success or specific failures.
 */
package com.brabevex.android.login

enum class OtpSubmitStatus {
    VERIFYING_OTP,
    OTP_VERIFIED,
    LOGIN_SUCCESS,
    INCORRECT_OTP,
    USER_NOT_SIGNED_UP,
    UNKNOWN_ERROR,
    IDLE
}
