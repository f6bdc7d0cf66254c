/*
 * Exposes the login graph's ToOtpFragment action as argument-free NavDirections, and the private
 * constructor blocks outside instantiation.
 */
package com.brabevex.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoginNavGraphDirections private constructor() {
    companion object {
        fun ToOtpFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.ToOtpFragment)
        }
    }
}
