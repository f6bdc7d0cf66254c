/*
 * Carries one nullable renewal-offers payload between navigation destinations and converts it to
 * and from a Bundle or a SavedStateHandle under the key "renewalOffersData". The writers pick
 * Parcelable or Serializable storage by checking the model class at runtime, and the readers
 * accept either form. When reading, the key must be present, but its value may be null. A toBundle
 * result is read back with fromBundle, and a toSavedStateHandle result with fromSavedStateHandle.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.renewals.model.RenewalCouponFragmentData
import java.io.Serializable

data class RenewalOffersFragmentArgs(
    val renewalOffersData: RenewalCouponFragmentData?
) : NavArgs {
    /**
     * Parcelable is checked first, so a model class that implements both interfaces is stored with
     * putParcelable. A null payload is still written, so fromBundle finds the key and returns args
     * with a null payload instead of throwing.
     */
    fun toBundle() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java)) {
            putParcelable("renewalOffersData", this@RenewalOffersFragmentArgs.renewalOffersData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java)) {
            putSerializable("renewalOffersData", this@RenewalOffersFragmentArgs.renewalOffersData as Serializable?)
        } else {
            throw UnsupportedOperationException("${RenewalCouponFragmentData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, with the same branch order and the same handling of
     * null. An explicit null is stored, so fromSavedStateHandle sees the key as present.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        if (Parcelable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java)) {
            this["renewalOffersData"] =
                this@RenewalOffersFragmentArgs.renewalOffersData as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java)) {
            this["renewalOffersData"] =
                this@RenewalOffersFragmentArgs.renewalOffersData as Serializable?
        } else {
            throw UnsupportedOperationException("${RenewalCouponFragmentData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenewalOffersFragmentArgs {
            // The class loader is set before any value is read, so a Parcelable payload can be
            // unmarshalled with this app's classes rather than the default loader.
            bundle.classLoader = RenewalOffersFragmentArgs::class.java.classLoader
            val __renewalOffersData: RenewalCouponFragmentData?
            if (bundle.containsKey("renewalOffersData")) {
                // This check only confirms the type can be stored. The value itself is read with
                // the untyped getter and cast, so either storage form yields the same object.
                if (Parcelable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java)
                ) {
                    __renewalOffersData =
                        bundle["renewalOffersData"] as RenewalCouponFragmentData?
                } else {
                    throw UnsupportedOperationException("${RenewalCouponFragmentData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error, not a null payload; only a null that was explicitly
                // stored gives args whose payload is null.
                throw IllegalArgumentException("Required argument \"renewalOffersData\" is missing and does not have an android:defaultValue")
            }
            return RenewalOffersFragmentArgs(__renewalOffersData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RenewalOffersFragmentArgs {
            val __renewalOffersData: RenewalCouponFragmentData?
            if (savedStateHandle.contains("renewalOffersData")) {
                if (Parcelable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RenewalCouponFragmentData::class.java)
                ) {
                    // The handle's typed getter casts the stored value to the model type without a
                    // check.
                    __renewalOffersData =
                        savedStateHandle["renewalOffersData"]
                } else {
                    throw UnsupportedOperationException("${RenewalCouponFragmentData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"renewalOffersData\" is missing and does not have an android:defaultValue")
            }
            return RenewalOffersFragmentArgs(__renewalOffersData)
        }
    }
}
