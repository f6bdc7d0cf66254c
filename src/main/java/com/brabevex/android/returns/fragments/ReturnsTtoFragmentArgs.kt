/*
 * Carries the single nullable ReturnsNextStepDto argument for the returns TTO screen under the key
 * "ttoData", converting it to and from a Bundle and a SavedStateHandle. toBundle and
 * toSavedStateHandle write the value, and the companion's fromBundle and fromSavedStateHandle read
 * it back, so the key string must match across all four methods. How the value is stored depends
 * at runtime on which interface ReturnsNextStepDto implements, with Parcelable checked before
 * Serializable.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import java.io.Serializable

data class ReturnsTtoFragmentArgs(
  val ttoData: ReturnsNextStepDto?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the value, so a null ttoData still takes this branch
    // and is stored as a null Parcelable; if the class implemented both interfaces, Parcelable
    // would win.
    if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
      result.putParcelable("ttoData", this.ttoData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
      result.putSerializable("ttoData", this.ttoData as Serializable?)
    } else {
      // Reached only if ReturnsNextStepDto implements neither interface, so the call fails instead
      // of returning a Bundle.
      throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
      result.set("ttoData", this.ttoData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
      result.set("ttoData", this.ttoData as Serializable?)
    } else {
      throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReturnsTtoFragmentArgs {
      // Sets the loader so the Bundle can rebuild a Parcelable ReturnsNextStepDto with this app's
      // classes.
      bundle.setClassLoader(ReturnsTtoFragmentArgs::class.java.classLoader)
      val __ttoData : ReturnsNextStepDto?
      if (bundle.containsKey("ttoData")) {
        if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java) ||
            Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          __ttoData = bundle.get("ttoData") as ReturnsNextStepDto?
        } else {
          throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ttoData\" is missing and does not have an android:defaultValue")
      }
      return ReturnsTtoFragmentArgs(__ttoData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReturnsTtoFragmentArgs {
      val __ttoData : ReturnsNextStepDto?
      if (savedStateHandle.contains("ttoData")) {
        if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java) ||
            Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          __ttoData = savedStateHandle.get<ReturnsNextStepDto?>("ttoData")
        } else {
          throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ttoData\" is missing and does not have an android:defaultValue")
      }
      return ReturnsTtoFragmentArgs(__ttoData)
    }
  }
}
