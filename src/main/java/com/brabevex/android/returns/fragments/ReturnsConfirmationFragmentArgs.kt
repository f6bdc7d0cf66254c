/*
 * Holds the single required header argument of the returns confirmation screen and converts it to
 * and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the value under
 * the key "header", and fromBundle and fromSavedStateHandle read that same key back, so all four
 * must agree on it. Reading fails with IllegalArgumentException when the key is absent or holds
 * null. Every direction fails with UnsupportedOperationException if the header type is neither
 * Parcelable nor Serializable.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import java.io.Serializable

/**
 * As a data class, two instances are equal when their headers are equal.
 */
data class ReturnsConfirmationFragmentArgs(
  val header: ProductsAndEnrichmentsWithDateHeader,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Decided by the declared type rather than the runtime object, with Parcelable taking
    // precedence when both interfaces apply.
    if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
      result.putParcelable("header", this.header as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
      result.putSerializable("header", this.header as Serializable)
    } else {
      throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same choice of interface as toBundle, so both forms store the value the same way.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
      result.set("header", this.header as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
      result.set("header", this.header as Serializable)
    } else {
      throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReturnsConfirmationFragmentArgs {
      // Sets the app's class loader before reading, so that a Parcelable header of an app class
      // can be rebuilt; without it, unparcelling may fail to find the class.
      bundle.setClassLoader(ReturnsConfirmationFragmentArgs::class.java.classLoader)
      val __header : ProductsAndEnrichmentsWithDateHeader?
      if (bundle.containsKey("header")) {
        // Either interface is accepted on read, since get returns the stored object whichever way
        // it was written.
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
          // The cast is to a nullable type, so a stored null passes here and is caught below,
          // while a value of another type makes the cast throw ClassCastException.
          __header = bundle.get("header") as ProductsAndEnrichmentsWithDateHeader?
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null, for example a Bundle where "header" was put as
        // null, passes containsKey and is rejected here.
        if (__header == null) {
          throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The key is absent and there is no default value to fall back on.
        throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
      }
      // __header is smart-cast to non-null here, because every path that could leave it null has
      // already thrown.
      return ReturnsConfirmationFragmentArgs(__header)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ReturnsConfirmationFragmentArgs {
      val __header : ProductsAndEnrichmentsWithDateHeader?
      if (savedStateHandle.contains("header")) {
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
          __header = savedStateHandle.get<ProductsAndEnrichmentsWithDateHeader?>("header")
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same null rule as fromBundle; a handle filled by toSavedStateHandle never reaches this,
        // since the header property is non-null.
        if (__header == null) {
          throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
      }
      return ReturnsConfirmationFragmentArgs(__header)
    }
  }
}
