/*
 * Progress of an OTP request, split by destination and by first send or resend.
 */
package com.brabevex.android.login

enum class OtpRequestStatus {
    OTP_SENT_TO_PHONE,
    OTP_RESENT_TO_PHONE,
    OTP_SENT_TO_EMAIL,
    OTP_RESENT_TO_EMAIL,
    SENDING_OTP,
    IDLE
}
