/*
 * Builds navigation directions from the sign-up screen to the phone-number, email and OTP screens.
 * Each of the first three wraps one action ID with no arguments. The last one hands off to the
 * graph-level OTP action in LoginNavGraphDirections.
 */
package com.brabevex.android.login.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brabevex.android.LoginNavGraphDirections
import com.brabevex.android.R

class SignUpFragmentDirections private constructor() {
  companion object {
    fun actionSignUpFragmentToPhoneNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_phoneNumberFragment)

    fun actionSignUpFragmentToEmailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_emailFragment)

    fun actionSignUpFragmentToOtpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_otpFragment)

    fun ToOtpFragment(): NavDirections = LoginNavGraphDirections.ToOtpFragment()
  }
}
