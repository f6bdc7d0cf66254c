package com.brabevex.android.common.otpview

/**
 * Told of every edit of an OtpTextView, and of the code once all its boxes are filled.
 */
interface OtpViewListener {
    fun onInteractionListener()
    fun onOTPComplete(otp: String)
}
