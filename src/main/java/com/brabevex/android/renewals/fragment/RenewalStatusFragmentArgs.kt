package com.brabevex.android.renewals.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brabevex.android.renewals.model.RenewalStatusFragmentData

/**
 * The status screen's one required argument, the payment to show, kept under the key "paymentData"
 * (as the actions to the status screen put it).
 */
data class RenewalStatusFragmentArgs(
    val paymentData: RenewalStatusFragmentData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenewalStatusFragmentArgs {
            bundle.classLoader = RenewalStatusFragmentArgs::class.java.classLoader
            val paymentData = bundle.getParcelable<RenewalStatusFragmentData>("paymentData")
                ?: throw IllegalArgumentException("Argument \"paymentData\" is missing or null.")
            return RenewalStatusFragmentArgs(paymentData)
        }
    }
}
