/*
 * Carries the one required "header" argument for the reschedule confirmation screen and moves it
 * into and out of a Bundle or SavedStateHandle under the key "header". The writers choose
 * Parcelable or Serializable storage by checking the class of EnrichmentsWithDateHeader at
 * runtime. The readers take the value back under the same key and reject a missing or null header
 * with IllegalArgumentException, so writer and reader must use the same key string.
 */
package com.brabevex.android.reschedule.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.network.util.EnrichmentsWithDateHeader
import java.io.Serializable

data class RescheduleConfirmationFragmentArgs(
  val header: EnrichmentsWithDateHeader
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java)) {
      result.putParcelable("header", this.header as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java)) {
      result.putSerializable("header", this.header as Serializable)
    } else {
      // If the type is neither Parcelable nor Serializable, the call throws instead of returning a
      // Bundle without the header.
      throw UnsupportedOperationException(EnrichmentsWithDateHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java)) {
      // This uses the same Parcelable-first order as toBundle, so both targets store the value in
      // the same form.
      result.set("header", this.header as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java)) {
      result.set("header", this.header as Serializable)
    } else {
      throw UnsupportedOperationException(EnrichmentsWithDateHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RescheduleConfirmationFragmentArgs {
      // The header is unparcelled with this class's loader; with the default loader, reading a
      // custom Parcelable can fail with ClassNotFoundException.
      bundle.classLoader = RescheduleConfirmationFragmentArgs::class.java.classLoader
      val __header : EnrichmentsWithDateHeader?
      if (bundle.containsKey("header")) {
        if (Parcelable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java)) {
          // The cast turns the stored object back into the header type; a value of some other type
          // under "header" fails the cast here.
          __header = bundle.get("header") as EnrichmentsWithDateHeader?
        } else {
          throw UnsupportedOperationException(EnrichmentsWithDateHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected apart from a missing key, so the
        // non-null constructor never receives null.
        if (__header == null) {
          throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a Bundle without "header" cannot produce args.
        throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
      }
      return RescheduleConfirmationFragmentArgs(__header)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RescheduleConfirmationFragmentArgs
        {
      val __header : EnrichmentsWithDateHeader?
      if (savedStateHandle.contains("header")) {
        if (Parcelable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java)) {
          __header = savedStateHandle.get<EnrichmentsWithDateHeader?>("header")
        } else {
          throw UnsupportedOperationException(EnrichmentsWithDateHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This matches the Bundle path: a stored null is an error, not an absent argument.
        if (__header == null) {
          throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
      }
      return RescheduleConfirmationFragmentArgs(__header)
    }
  }
}
