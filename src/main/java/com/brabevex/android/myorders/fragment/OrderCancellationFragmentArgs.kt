/*
 * Holds the order cancellation screen's two navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "id" and "orderType". The to-methods always write
 * both keys. The companion's from-methods require both keys to be present and reject a null
 * orderType, while id may be present with a null value.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OrderCancellationFragmentArgs(
  val id: String?,
  val orderType: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putString("orderType", this.orderType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    result.set("orderType", this.orderType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderCancellationFragmentArgs {
      // Points the bundle at this class's class loader before any value is read from it.
      bundle.setClassLoader(OrderCancellationFragmentArgs::class.java.classLoader)
      val __id : String?
      if (bundle.containsKey("id")) {
        // A present key with a null value is accepted because id is nullable; only an absent key
        // throws.
        __id = bundle.getString("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __orderType : String?
      if (bundle.containsKey("orderType")) {
        __orderType = bundle.getString("orderType")
        // orderType is non-null, so a key mapped to null fails just as a missing key does.
        if (__orderType == null) {
          throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
      }
      return OrderCancellationFragmentArgs(__id, __orderType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OrderCancellationFragmentArgs {
      val __id : String?
      if (savedStateHandle.contains("id")) {
        // Uses the same presence and null rules as fromBundle but reads from the handle, with no
        // class loader step.
        __id = savedStateHandle["id"]
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __orderType : String?
      if (savedStateHandle.contains("orderType")) {
        __orderType = savedStateHandle["orderType"]
        if (__orderType == null) {
          throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
      }
      return OrderCancellationFragmentArgs(__id, __orderType)
    }
  }
}
