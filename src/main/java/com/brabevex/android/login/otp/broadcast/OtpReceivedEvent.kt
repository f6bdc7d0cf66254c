package com.brabevex.android.login.otp.broadcast

/** An OTP read from an incoming SMS (SmsRetrieverB), posted on EventBus for the OTP screen. */
data class OtpReceivedEvent(val otp: String)
