/*
 * Holds the offers fragment's single navigation argument, a nullable TtoOffersFragmentData stored
 * under the key "queryParams", and converts it to and from a Bundle or a SavedStateHandle. Each
 * conversion checks at runtime whether TtoOffersFragmentData implements Parcelable or
 * Serializable, and tries Parcelable first. If it implements neither, the conversion throws
 * UnsupportedOperationException. The readers require the key to be present, but the value stored
 * under it may be null.
 */
package com.brabevex.android.tto.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.tto.model.TtoOffersFragmentData
import java.io.Serializable

data class TtoOffersFragmentArgs(
  public val queryParams: TtoOffersFragmentData?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Because Parcelable is checked first, a type implementing both interfaces is written as
    // Parcelable. The nullable cast lets a null queryParams be stored as a null entry under the
    // key.
    if (Parcelable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java)) {
      result.putParcelable("queryParams", this.queryParams as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java)) {
      result.putSerializable("queryParams", this.queryParams as Serializable?)
    } else {
      throw UnsupportedOperationException(TtoOffersFragmentData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java)) {
      result.set("queryParams", this.queryParams as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java)) {
      result.set("queryParams", this.queryParams as Serializable?)
    } else {
      throw UnsupportedOperationException(TtoOffersFragmentData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TtoOffersFragmentArgs {
      // Setting this class's loader lets the bundle resolve the app's TtoOffersFragmentData class
      // when the stored value is unpacked.
      bundle.setClassLoader(TtoOffersFragmentArgs::class.java.classLoader)
      val __queryParams : TtoOffersFragmentData?
      if (bundle.containsKey("queryParams")) {
        if (Parcelable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java) ||
            Serializable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java)) {
          // The untyped get reads either storage form. The cast throws ClassCastException if the
          // key holds a value of some other type.
          __queryParams = bundle.get("queryParams") as TtoOffersFragmentData?
        } else {
          throw UnsupportedOperationException(TtoOffersFragmentData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"queryParams\" is missing and does not have an android:defaultValue")
      }
      return TtoOffersFragmentArgs(__queryParams)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TtoOffersFragmentArgs {
      val __queryParams : TtoOffersFragmentData?
      if (savedStateHandle.contains("queryParams")) {
        if (Parcelable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java) ||
            Serializable::class.java.isAssignableFrom(TtoOffersFragmentData::class.java)) {
          __queryParams = savedStateHandle.get<TtoOffersFragmentData?>("queryParams")
        } else {
          throw UnsupportedOperationException(TtoOffersFragmentData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"queryParams\" is missing and does not have an android:defaultValue")
      }
      return TtoOffersFragmentArgs(__queryParams)
    }
  }
}
