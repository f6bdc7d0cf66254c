/*
 * Carries one required SubscriptionsItemDto between navigation destinations, writing it into and
 * reading it from a Bundle or a SavedStateHandle under the key subscriptionDetails. Writing uses
 * Parcelable storage if the DTO class implements Parcelable, otherwise Serializable, and otherwise
 * throws UnsupportedOperationException. The check runs on the class at runtime, so every instance
 * takes the same branch. Reading throws IllegalArgumentException when the key is absent or holds
 * null, so a bad argument fails on read instead of yielding an object with a null field.
 */
package com.brabevex.android.subscriptions.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.brabevex.android.network.subscriptions.SubscriptionsItemDto

import java.io.Serializable

data class SubscriptionDetailsFragmentArgs(
  val subscriptionDetails: SubscriptionsItemDto
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable.
    // The compiler cannot check these casts, which is the reason for the suppression above.
    if (Parcelable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java)) {
      result.putParcelable("subscriptionDetails", this.subscriptionDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java)) {
      result.putSerializable("subscriptionDetails", this.subscriptionDetails as Serializable)
    } else {
      // Reached only when the DTO implements neither interface, so the failure shows up as soon as
      // arguments are written.
      throw UnsupportedOperationException(SubscriptionsItemDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java)) {
      result.set("subscriptionDetails", this.subscriptionDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java)) {
      result.set("subscriptionDetails", this.subscriptionDetails as Serializable)
    } else {
      throw UnsupportedOperationException(SubscriptionsItemDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubscriptionDetailsFragmentArgs {
      // The class loader is set before reading so the bundle can unparcel the app's own DTO class.
      bundle.classLoader = SubscriptionDetailsFragmentArgs::class.java.classLoader
      val __subscriptionDetails : SubscriptionsItemDto?
      if (bundle.containsKey("subscriptionDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java) ||
            Serializable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java)) {
          // bundle.get returns an untyped value, and the cast to the nullable DTO throws
          // ClassCastException if another type is stored under the key.
          __subscriptionDetails = bundle.get("subscriptionDetails") as SubscriptionsItemDto?
        } else {
          throw UnsupportedOperationException(SubscriptionsItemDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__subscriptionDetails == null) {
          throw IllegalArgumentException("Argument \"subscriptionDetails\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscriptionDetails\" is missing and does not have an android:defaultValue")
      }
      return SubscriptionDetailsFragmentArgs(__subscriptionDetails)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubscriptionDetailsFragmentArgs {
      val __subscriptionDetails : SubscriptionsItemDto?
      if (savedStateHandle.contains("subscriptionDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java) ||
            Serializable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java)) {
          __subscriptionDetails = savedStateHandle["subscriptionDetails"]
        } else {
          throw UnsupportedOperationException(SubscriptionsItemDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__subscriptionDetails == null) {
          throw IllegalArgumentException("Argument \"subscriptionDetails\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscriptionDetails\" is missing and does not have an android:defaultValue")
      }
      return SubscriptionDetailsFragmentArgs(__subscriptionDetails)
    }
  }
}
