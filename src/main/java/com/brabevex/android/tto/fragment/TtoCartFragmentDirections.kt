/*
 * Creates NavDirections for the two actions leaving the cart screen: to offers with optional query
 * data, and to summary with a payment id. Callers get them only through the companion factories,
 * and each read of arguments builds a fresh Bundle.
 */
package com.brabevex.android.tto.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.tto.model.TtoOffersFragmentData

class TtoCartFragmentDirections private constructor() {
  private data class ActionTtoCartFragmentToTtoOffersFragment(
    public val queryParams: TtoOffersFragmentData?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ttoCartFragment_to_ttoOffersFragment

    public override val arguments: Bundle get() {
      val __result = Bundle()
      // Parcelable is checked first, so a type implementing both interfaces is stored with
      // putParcelable; a null queryParams still writes a null entry under the key.
      if (Parcelable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java)) {
        __result.putParcelable("queryParams", this.queryParams as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java)) {
        __result.putSerializable("queryParams", this.queryParams as java.io.Serializable?)
      } else {
        // Thrown when arguments is read, not when the directions are created.
        throw UnsupportedOperationException(TtoOffersFragmentData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return __result
    }
  }

  private data class ActionTtoCartFragmentToTtoSummaryFragment(
    public val paymentId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ttoCartFragment_to_ttoSummaryFragment

    public override val arguments: Bundle get() {
      val __result = Bundle()
      // The receiving destination must read this same key.
      __result.putString("paymentId", this.paymentId)
      return __result
    }
  }

  public companion object {
    public fun actionTtoCartFragmentToTtoOffersFragment(queryParams: TtoOffersFragmentData?):
        NavDirections = ActionTtoCartFragmentToTtoOffersFragment(queryParams)

    public fun actionTtoCartFragmentToTtoSummaryFragment(paymentId: String): NavDirections =
        ActionTtoCartFragmentToTtoSummaryFragment(paymentId)
  }
}
