/*
 * Carries the summary fragment's required, non-null paymentId String under the key "paymentId" and
 * converts it to and from a Bundle or a SavedStateHandle. The writers store the value as is. The
 * readers reject both a missing key and a null value with IllegalArgumentException, so every
 * instance they build holds a non-null id.
 */
package com.brabevex.android.tto.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TtoSummaryFragmentArgs(
  public val paymentId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("paymentId", this.paymentId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("paymentId", this.paymentId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TtoSummaryFragmentArgs {
      bundle.setClassLoader(TtoSummaryFragmentArgs::class.java.classLoader)
      val __paymentId : String?
      if (bundle.containsKey("paymentId")) {
        __paymentId = bundle.getString("paymentId")
        // getString returns null both for a stored null and for a value of another type under this
        // key, so both cases are caught here instead of reaching the non-null constructor
        // parameter.
        if (__paymentId == null) {
          throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
      }
      return TtoSummaryFragmentArgs(__paymentId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TtoSummaryFragmentArgs {
      val __paymentId : String?
      if (savedStateHandle.contains("paymentId")) {
        __paymentId = savedStateHandle.get<String?>("paymentId")
        // Only null is rejected, so an empty string passes through as a valid paymentId.
        if (__paymentId == null) {
          throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
      }
      return TtoSummaryFragmentArgs(__paymentId)
    }
  }
}
