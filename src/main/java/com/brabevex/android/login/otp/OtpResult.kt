package com.brabevex.android.login.otp

import android.os.Bundle

/** A verified OTP: its type and what the caller gets back. */
data class OtpResult(val type: String, val extras: Bundle)
