/*
 * Converts three required navigation arguments (a header object, an order id and an order type) to
 * and from either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the same
 * three keys, and fromBundle and fromSavedStateHandle read them back. The readers throw
 * IllegalArgumentException when a key is absent or holds null, so no argument has a default. The
 * header is stored as Parcelable or as Serializable depending on which interface its class
 * implements, checked by reflection at run time, and UnsupportedOperationException is thrown if it
 * implements neither.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import java.io.Serializable

data class OrderCancelConfirmationFragmentArgs(
  val cancelOrderHeader: ProductsAndEnrichmentsHeader,
  val orderId: Long,
  val orderType: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a header class that implements both interfaces is always
    // stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.putParcelable("cancelOrderHeader", this.cancelOrderHeader as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.putSerializable("cancelOrderHeader", this.cancelOrderHeader as Serializable)
    } else {
      throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putLong("orderId", this.orderId)
    result.putString("orderType", this.orderType)
    return result
  }

  /**
   * Mirrors toBundle key for key, so fromSavedStateHandle can read the result back with the same
   * names.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.set("cancelOrderHeader", this.cancelOrderHeader as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.set("cancelOrderHeader", this.cancelOrderHeader as Serializable)
    } else {
      throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("orderId", this.orderId)
    result.set("orderType", this.orderType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderCancelConfirmationFragmentArgs {
      // Sets this class's loader on the bundle before any value is read, so the Parcelable or
      // Serializable header is unpacked with it.
      bundle.setClassLoader(OrderCancelConfirmationFragmentArgs::class.java.classLoader)
      val __cancelOrderHeader : ProductsAndEnrichmentsHeader?
      if (bundle.containsKey("cancelOrderHeader")) {
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
          // bundle.get returns an untyped value, and the cast to the nullable type lets a stored
          // null through to be rejected just below, while a value of another type fails here with
          // ClassCastException.
          __cancelOrderHeader = bundle.get("cancelOrderHeader") as ProductsAndEnrichmentsHeader?
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__cancelOrderHeader == null) {
          throw IllegalArgumentException("Argument \"cancelOrderHeader\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cancelOrderHeader\" is missing and does not have an android:defaultValue")
      }
      val __orderId : Long
      // containsKey is checked first because getLong returns 0 for a missing key, which would look
      // the same as a real order id of 0.
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getLong("orderId")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val __orderType : String?
      if (bundle.containsKey("orderType")) {
        // getString yields null both for a stored null and for a value that is not a String, so
        // either case ends in the exception below.
        __orderType = bundle.getString("orderType")
        if (__orderType == null) {
          throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
      }
      return OrderCancelConfirmationFragmentArgs(__cancelOrderHeader, __orderId, __orderType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderCancelConfirmationFragmentArgs {
      val __cancelOrderHeader : ProductsAndEnrichmentsHeader?
      if (savedStateHandle.contains("cancelOrderHeader")) {
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
          __cancelOrderHeader = savedStateHandle.get<ProductsAndEnrichmentsHeader?>("cancelOrderHeader")
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__cancelOrderHeader == null) {
          throw IllegalArgumentException("Argument \"cancelOrderHeader\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cancelOrderHeader\" is missing and does not have an android:defaultValue")
      }
      // The id is read as a boxed Long because the handle can hold null under this key, and a
      // stored null is rejected rather than turned into 0.
      val __orderId : Long?
      if (savedStateHandle.contains("orderId")) {
        __orderId = savedStateHandle.get<Long>("orderId")
        if (__orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val __orderType : String?
      if (savedStateHandle.contains("orderType")) {
        __orderType = savedStateHandle.get<String?>("orderType")
        if (__orderType == null) {
          throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
      }
      // Every path that reaches this line has passed all three null checks, so the values are used
      // as non-null types.
      return OrderCancelConfirmationFragmentArgs(__cancelOrderHeader, __orderId, __orderType)
    }
  }
}
