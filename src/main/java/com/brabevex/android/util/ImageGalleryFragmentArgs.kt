/*
 * Holds the two navigation arguments a gallery screen receives: an array of image strings and a
 * selected index. It converts them to and from a Bundle and a SavedStateHandle under the keys
 * "images" and "selectedIndex". Both to-methods write both keys. Both from-methods read them back
 * and throw IllegalArgumentException for any missing or null value instead of falling back to a
 * default.
 */
package com.brabevex.android.util

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ImageGalleryFragmentArgs(
  val images: Array<String>,
  val selectedIndex: Int
) : NavArgs {
  /**
   * The keys written here must match the ones fromBundle reads, so renaming either side breaks the
   * round trip.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __outBundle = Bundle()
    __outBundle.putStringArray("images", this.images)
    __outBundle.putInt("selectedIndex", this.selectedIndex)
    return __outBundle
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same keys as toBundle so that fromSavedStateHandle can read both values back from
    // the handle.
    val __outSavedStateHandle = SavedStateHandle()
    __outSavedStateHandle.set("images", this.images)
    __outSavedStateHandle.set("selectedIndex", this.selectedIndex)
    return __outSavedStateHandle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImageGalleryFragmentArgs {
      // The class loader is set before any read so that the bundle can unparcel its contents with
      // this app's classes.
      bundle.setClassLoader(ImageGalleryFragmentArgs::class.java.classLoader)
      val __images : Array<String>?
      if (bundle.containsKey("images")) {
        __images = bundle.getStringArray("images")
        if (__images == null) {
          throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
      }
      val __selectedIndex : Int
      if (bundle.containsKey("selectedIndex")) {
        // getInt would return 0 for an absent key, so presence is checked first rather than
        // trusting a zero result.
        __selectedIndex = bundle.getInt("selectedIndex")
      } else {
        throw IllegalArgumentException("Required argument \"selectedIndex\" is missing and does not have an android:defaultValue")
      }
      return ImageGalleryFragmentArgs(__images, __selectedIndex)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ImageGalleryFragmentArgs {
      val __images : Array<String>?
      if (savedStateHandle.contains("images")) {
        __images = savedStateHandle["images"]
        if (__images == null) {
          throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
      }
      val __selectedIndex : Int?
      if (savedStateHandle.contains("selectedIndex")) {
        // Unlike the Bundle path, the handle holds the index as a nullable object, so an explicit
        // null is possible and is rejected below.
        __selectedIndex = savedStateHandle["selectedIndex"]
        if (__selectedIndex == null) {
          throw IllegalArgumentException("Argument \"selectedIndex\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedIndex\" is missing and does not have an android:defaultValue")
      }
      return ImageGalleryFragmentArgs(__images, __selectedIndex)
    }
  }
}
