/*
 * Moves the EMI screen's single pdpEvents argument between a typed object and a Bundle or
 * SavedStateHandle, in both directions. The writers and readers choose the storage form at run
 * time by testing whether PdpEventsDto is Parcelable or Serializable. Because both directions use
 * the same key and the same test, a toBundle followed by fromBundle returns an equal object. The
 * argument is required: the readers throw when its key is absent, but a stored null is accepted.
 */
package com.brabevex.android.pdp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.network.pdp.PdpEventsDto
import java.io.Serializable

data class PdpEmiArgs(
  val pdpEvents: PdpEventsDto?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PdpEventsDto::class.java)) {
      result.putParcelable("pdpEvents", this.pdpEvents as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PdpEventsDto::class.java)) {
      result.putSerializable("pdpEvents", this.pdpEvents as Serializable?)
    } else {
      throw UnsupportedOperationException(PdpEventsDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PdpEventsDto::class.java)) {
      result.set("pdpEvents", this.pdpEvents as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PdpEventsDto::class.java)) {
      result.set("pdpEvents", this.pdpEvents as Serializable?)
    } else {
      throw UnsupportedOperationException(PdpEventsDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PdpEmiArgs {
      // Set before reading so that the stored object's class can be resolved when the bundle
      // unparcels it.
      bundle.setClassLoader(PdpEmiArgs::class.java.classLoader)
      val __pdpEvents : PdpEventsDto?
      if (bundle.containsKey("pdpEvents")) {
        if (Parcelable::class.java.isAssignableFrom(PdpEventsDto::class.java) ||
            Serializable::class.java.isAssignableFrom(PdpEventsDto::class.java)) {
          // If the key holds a null value, pdpEvents becomes null and no exception is thrown.
          __pdpEvents = bundle.get("pdpEvents") as PdpEventsDto?
        } else {
          throw UnsupportedOperationException(PdpEventsDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error even though the value itself may be null, because there is no
        // default to fall back on.
        throw IllegalArgumentException("Required argument \"pdpEvents\" is missing and does not have an android:defaultValue")
      }
      return PdpEmiArgs(__pdpEvents)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PdpEmiArgs {
      val __pdpEvents : PdpEventsDto?
      if (savedStateHandle.contains("pdpEvents")) {
        if (Parcelable::class.java.isAssignableFrom(PdpEventsDto::class.java) ||
            Serializable::class.java.isAssignableFrom(PdpEventsDto::class.java)) {
          __pdpEvents = savedStateHandle.get<PdpEventsDto?>("pdpEvents")
        } else {
          throw UnsupportedOperationException(PdpEventsDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pdpEvents\" is missing and does not have an android:defaultValue")
      }
      return PdpEmiArgs(__pdpEvents)
    }
  }
}
