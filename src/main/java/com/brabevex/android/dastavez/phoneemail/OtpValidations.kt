/*
 * Accepts an OTP only when its length exactly equals maxOtpLength.
 */
package com.brabevex.android.dastavez.phoneemail

fun validateOtp(otp: String, maxOtpLength: Int) = otp.length == maxOtpLength
