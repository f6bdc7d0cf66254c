/*
 * Builds the NavDirections that take the autopay upsell screen to the renewal status screen,
 * carrying the payment data under the key "paymentData", which
 * RenewalStatusFragmentArgs.fromBundle reads back with that same key.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.renewals.model.RenewalStatusFragmentData
import java.io.Serializable

/**
 * The navigation actions that leave the autopay upsell screen (variant A); built only through the
 * companion factory.
 */
public class AutoPayUpsellFragmentDirections private constructor() {
  private data class ActionAutoPayUpsellFragmentToRenewalStatusFragment(
    public val paymentData: RenewalStatusFragmentData,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_autoPayUpsellFragment_to_renewalStatusFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The class checks run each time arguments is read, and Parcelable is tried first, so a
        // class that is both Parcelable and Serializable is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RenewalStatusFragmentData::class.java)) {
          result.putParcelable("paymentData", this.paymentData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RenewalStatusFragmentData::class.java)) {
          result.putSerializable("paymentData", this.paymentData as Serializable)
        } else {
          // Reached only when the data class is neither, so the failure comes when the navigation
          // reads arguments, not when the action is built.
          throw UnsupportedOperationException(RenewalStatusFragmentData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionAutoPayUpsellFragmentToRenewalStatusFragment(paymentData: RenewalStatusFragmentData):
        NavDirections = ActionAutoPayUpsellFragmentToRenewalStatusFragment(paymentData)
  }
}
