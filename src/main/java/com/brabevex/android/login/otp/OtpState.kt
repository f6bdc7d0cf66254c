package com.brabevex.android.login.otp

import com.brabevex.android.redux.State

/** The OTP screen: what the OTP is for, what was typed (or read from an SMS), the timer and the call in flight. */
data class OtpState(
    val type: String? = null,
    val account: String? = null,
    val userId: String? = null,
    /** An OTP read from an SMS, to fill the field with. */
    val otp: String? = null,
    val typedOtp: String = "",
    val isLoading: Boolean = false,
    val isVerifying: Boolean = false,
    val secondsLeft: Long = 0,
    val isSent: Boolean = false,
    val error: String? = null
) : State {
    val isTimerVisible: Boolean get() = secondsLeft > 0

    val isResendVisible: Boolean get() = isSent && !isLoading && secondsLeft == 0L

    val isHeaderVisible: Boolean get() = type == "TYPE_SIGNUP"

    val isVerifyEnabled: Boolean get() = !isLoading && typedOtp.length == OTP_LENGTH

    companion object {
        const val OTP_LENGTH = 4
    }
}
