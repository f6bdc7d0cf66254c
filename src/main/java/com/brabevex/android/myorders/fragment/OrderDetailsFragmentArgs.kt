/*
 * Holds the order details screen's arguments, orderType and id, and converts them to and from a
 * Bundle or a SavedStateHandle. Here id is non-null and defaults to an empty string. An absent id
 * key therefore yields that default, while an id key mapped to null throws. orderType is required
 * and must be non-null when read from either source.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * orderType comes first in the constructor, and the default on id lets callers omit it.
 */
data class OrderDetailsFragmentArgs(
  val orderType: String,
  val id: String = ""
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
    fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
      bundle.setClassLoader(OrderDetailsFragmentArgs::class.java.classLoader)
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        // A missing id is defaulted, but an explicit null is rejected. For example, a bundle
        // holding only orderType gives id "", while one with id set to null throws.
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        __id = ""
      }
      val __orderType : String?
      if (bundle.containsKey("orderType")) {
        __orderType = bundle.getString("orderType")
        if (__orderType == null) {
          throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
      }
      // The values are passed in constructor order, with orderType first, which is the reverse of
      // the order they were read.
      return OrderDetailsFragmentArgs(__orderType, __id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OrderDetailsFragmentArgs {
      // Mirrors fromBundle key for key, including the empty default when id is absent.
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        __id = ""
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
      return OrderDetailsFragmentArgs(__orderType, __id)
    }
  }
}
