/*
 * Builds the NavDirections for each navigation action that leaves the renewal summary screen. The
 * companion's factory methods are the public entry points. Two of them return private data classes
 * that pack one argument into a new bundle each time arguments is read. The other two return
 * ActionOnlyNavDirections, which carry only an action id. The private constructor prevents
 * instances, so callers use the companion only.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.renewals.model.RenewalCouponFragmentData
import com.brabevex.android.renewals.model.RenewalStatusFragmentData
import java.io.Serializable

class RenewalSummaryFragmentDirections private constructor() {
    /**
     * Carries the required payment data to the status screen under the key "paymentData".
     */
    private data class ActionRenewalSummaryFragmentToRenewalStatusFragment(
        val paymentData: RenewalStatusFragmentData
    ) : NavDirections {
        override val actionId: Int = R.id.action_renewalSummaryFragment_to_renewalStatusFragment

        /**
         * The suppression silences the cast warning for the casts below, which run only in the
         * branch whose interface check passed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, the same order RenewalSummaryFragmentArgs
            // uses.
            if (Parcelable::class.java.isAssignableFrom(RenewalStatusFragmentData::class.java)) {
                result.putParcelable("paymentData", this.paymentData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RenewalStatusFragmentData::class.java)) {
                result.putSerializable("paymentData", this.paymentData as Serializable)
            } else {
                throw UnsupportedOperationException(RenewalStatusFragmentData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Unlike the status action, this argument may be null.
     */
    private data class ActionRenewalSummaryFragmentToRenewalOffersFragment(
        val renewalOffersData: RenewalCouponFragmentData?
    ) : NavDirections {
        override val actionId: Int = R.id.action_renewalSummaryFragment_to_renewalOffersFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java)) {
                // The nullable cast lets null through, so the key is still written with a null
                // value when there is no offers data.
                result.putParcelable("renewalOffersData", this.renewalOffersData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java)) {
                result.putSerializable("renewalOffersData", this.renewalOffersData as Serializable?)
            } else {
                // Thrown on each read of arguments, not at construction, when the type implements
                // neither interface.
                throw UnsupportedOperationException(RenewalCouponFragmentData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionRenewalSummaryFragmentToRenewalStatusFragment(paymentData: RenewalStatusFragmentData): NavDirections =
                ActionRenewalSummaryFragmentToRenewalStatusFragment(paymentData)

        fun actionRenewalSummaryFragmentToRenewalOffersFragment(renewalOffersData: RenewalCouponFragmentData?):
                NavDirections = ActionRenewalSummaryFragmentToRenewalOffersFragment(renewalOffersData)

        /**
         * Passes no arguments, so the destination receives only the action id.
         */
        fun actionRenewalSummaryFragmentToAutoPaySellFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_renewalSummaryFragment_to_autoPaySellFragment)

        /**
         * Differs from the previous action only in the action id it navigates with.
         */
        fun actionRenewalSummaryFragmentToAutoPaySellFragmentV2(): NavDirections =
                ActionOnlyNavDirections(R.id.action_renewalSummaryFragment_to_autoPaySellFragmentV2)
    }
}
