/*
 * Builds the navigation action that carries a RenewalStatusFragmentData from the auto-pay upsell
 * screen to the renewal status screen. Callers get it from the companion factory as NavDirections,
 * and the navigation controller then reads its actionId and arguments.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.renewals.model.RenewalStatusFragmentData
import java.io.Serializable

public class AutoPayUpsellFragmentV2Directions private constructor() {
  private data class ActionAutoPayUpsellFragmentV2ToRenewalStatusFragment(
    public val paymentData: RenewalStatusFragmentData,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_autoPayUpsellFragmentV2_to_renewalStatusFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch, and Parcelable wins when both interfaces apply.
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

  public companion object {
    /**
     * Callers see only the NavDirections interface, never the private class.
     */
    public fun actionAutoPayUpsellFragmentV2ToRenewalStatusFragment(paymentData: RenewalStatusFragmentData):
        NavDirections = ActionAutoPayUpsellFragmentV2ToRenewalStatusFragment(paymentData)
  }
}
