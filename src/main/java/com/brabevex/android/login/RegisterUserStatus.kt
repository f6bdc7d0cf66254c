/*
 * Progress and outcome of sign-up, including an email-already-registered error.
 */
package com.brabevex.android.login

enum class RegisterUserStatus {
    REGISTERING,
    SUCCESS,
    COMPLETE,
    EMAIL_EXISTS_ERROR,
    UNKNOWN_ERROR,
    IDLE
}
