/*
 * Which input field an OTP is sent to: phone number or email.
 */
package com.brabevex.android.login

enum class OtpDestination {
    PHONE, EMAIL
}
