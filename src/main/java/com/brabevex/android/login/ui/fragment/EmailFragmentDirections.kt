/*
 * Builds NavDirections for leaving the email screen. Each factory wraps a navigation action id
 * with no arguments, and ToOtpFragment uses the graph-level directions instead. The private
 * constructor means callers use only the companion functions.
 */
package com.brabevex.android.login.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.LoginNavGraphDirections
import com.brabevex.android.R

class EmailFragmentDirections private constructor() {
  companion object {
    fun actionEmailFragmentToPhoneNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailFragment_to_phoneNumberFragment)

    fun actionEmailFragmentToOtpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailFragment_to_otpFragment)

    fun ToOtpFragment(): NavDirections = LoginNavGraphDirections.ToOtpFragment()
  }
}
