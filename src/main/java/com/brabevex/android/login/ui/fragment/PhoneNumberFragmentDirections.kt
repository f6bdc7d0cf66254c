/*
 * Builds navigation directions for the phone-number screen: one from its own action to the OTP
 * screen, one reusing the graph-level OTP action.
 */
package com.brabevex.android.login.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brabevex.android.LoginNavGraphDirections
import com.brabevex.android.R

class PhoneNumberFragmentDirections private constructor() {
  companion object {
    fun actionPhoneNumberFragmentToOtpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_phoneNumberFragment_to_otpFragment)

    fun ToOtpFragment(): NavDirections = LoginNavGraphDirections.ToOtpFragment()
  }
}
