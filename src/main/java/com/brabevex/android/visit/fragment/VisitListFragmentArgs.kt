/*
 * Holds the visit list screen's two navigation arguments and converts them to and from a Bundle or
 * a SavedStateHandle under the keys "userActionType" and "userActionId". The to-methods always
 * write both keys. The from-methods read a key only when it is present, and otherwise fall back to
 * the constructor's defaults, so a round trip yields an equal object. A key that is present but
 * holds null is rejected with IllegalArgumentException rather than defaulted.
 */
package com.brabevex.android.visit.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VisitListFragmentArgs(
  val userActionType: String = "",
  val userActionId: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userActionType", this.userActionType)
    result.putInt("userActionId", this.userActionId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userActionType", this.userActionType)
    result.set("userActionId", this.userActionId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VisitListFragmentArgs {
      // The bundle is set to unparcel with this class's loader before any value is read.
      bundle.classLoader = VisitListFragmentArgs::class.java.classLoader
      val __userActionType : String?
      if (bundle.containsKey("userActionType")) {
        __userActionType = bundle.getString("userActionType")
        if (__userActionType == null) {
          throw IllegalArgumentException("Argument \"userActionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __userActionType = ""
      }
      val __userActionId : Int
      if (bundle.containsKey("userActionId")) {
        // Bundle.getInt returns 0 when the stored value is not an Int, and it cannot report null,
        // so this path has no null check.
        __userActionId = bundle.getInt("userActionId")
      } else {
        __userActionId = -1
      }
      return VisitListFragmentArgs(__userActionType, __userActionId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VisitListFragmentArgs {
      val __userActionType : String?
      if (savedStateHandle.contains("userActionType")) {
        __userActionType = savedStateHandle["userActionType"]
        if (__userActionType == null) {
          throw IllegalArgumentException("Argument \"userActionType\" is marked as non-null but was passed a null value")
        }
      } else {
        __userActionType = ""
      }
      val __userActionId : Int?
      if (savedStateHandle.contains("userActionId")) {
        // The handle stores values untyped, so an Int key can hold null, and that case throws
        // below.
        __userActionId = savedStateHandle["userActionId"]
        if (__userActionId == null) {
          throw IllegalArgumentException("Argument \"userActionId\" of type integer does not support null values")
        }
      } else {
        __userActionId = -1
      }
      return VisitListFragmentArgs(__userActionType, __userActionId)
    }
  }
}
