/*
 * Supplies navigation directions from the OTP screen: two argument-free actions wrapped in
 * ActionOnlyNavDirections, plus the graph-level direction to the OTP screen taken from
 * LoginNavGraphDirections.
 */
package com.brabevex.android.login.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.LoginNavGraphDirections
import com.brabevex.android.R

class OtpFragmentDirections private constructor() {
    companion object {
        fun actionOtpFragmentToSignUpFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_otpFragment_to_signUpFragment)

        fun actionOtpFragmentToEmailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_otpFragment_to_emailFragment)

        fun ToOtpFragment(): NavDirections = LoginNavGraphDirections.ToOtpFragment()
    }
}
