/*
 * Holds the nullable ReturnsNextStepDto argument for the scratch card screen under the key
 * "scratchCardData" and moves it between this object, a Bundle and a SavedStateHandle. The
 * to-methods write the value and the companion's from-methods rebuild the object, so all four must
 * keep the same key. Each method picks Parcelable, then Serializable, by testing the DTO class at
 * runtime and throws if it implements neither.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import java.io.Serializable

data class ScratchCardFragmentArgs(
  val scratchCardData: ReturnsNextStepDto?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
      result.putParcelable("scratchCardData", this.scratchCardData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
      result.putSerializable("scratchCardData", this.scratchCardData as Serializable?)
    } else {
      throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Mirrors toBundle: the branch depends only on the DTO class, so a null scratchCardData is
    // stored under the key rather than left out, and fromSavedStateHandle later reads that as a
    // present key with value null.
    if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
      result.set("scratchCardData", this.scratchCardData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
      result.set("scratchCardData", this.scratchCardData as Serializable?)
    } else {
      throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScratchCardFragmentArgs {
      // The app class loader is set before reading so a Parcelable ReturnsNextStepDto can be
      // resolved when the Bundle is unparcelled.
      bundle.setClassLoader(ScratchCardFragmentArgs::class.java.classLoader)
      val __scratchCardData : ReturnsNextStepDto?
      if (bundle.containsKey("scratchCardData")) {
        if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java) ||
            Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          // bundle.get returns whichever form was stored; the cast accepts null, and a value of
          // another type under this key throws ClassCastException here.
          __scratchCardData = bundle.get("scratchCardData") as ReturnsNextStepDto?
        } else {
          throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key fails at once, since the argument has no default and the constructor has
        // no fallback value.
        throw IllegalArgumentException("Required argument \"scratchCardData\" is missing and does not have an android:defaultValue")
      }
      return ScratchCardFragmentArgs(__scratchCardData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScratchCardFragmentArgs {
      val __scratchCardData : ReturnsNextStepDto?
      if (savedStateHandle.contains("scratchCardData")) {
        if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java) ||
            Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          __scratchCardData = savedStateHandle.get<ReturnsNextStepDto?>("scratchCardData")
        } else {
          throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scratchCardData\" is missing and does not have an android:defaultValue")
      }
      return ScratchCardFragmentArgs(__scratchCardData)
    }
  }
}
