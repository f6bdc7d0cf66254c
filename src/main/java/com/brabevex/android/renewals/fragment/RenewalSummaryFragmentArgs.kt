/*
 * Holds the one required navigation argument of type RenewalSummaryFragmentData, stored under the
 * key "createRenewalSummaryBody". toBundle and toSavedStateHandle write it out, and the
 * companion's fromBundle and fromSavedStateHandle read the same key back. Each path checks the
 * data class at runtime, takes Parcelable before Serializable, and throws
 * UnsupportedOperationException when neither applies. Reading throws IllegalArgumentException when
 * the key is absent or holds null.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.renewals.model.RenewalSummaryFragmentData
import java.io.Serializable

/**
 * As a data class, equals and hashCode compare the single argument.
 */
data class RenewalSummaryFragmentArgs(
    val createRenewalSummaryBody: RenewalSummaryFragmentData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch. Parcelable wins when the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java)) {
            result.putParcelable("createRenewalSummaryBody", this.createRenewalSummaryBody as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java)) {
            result.putSerializable("createRenewalSummaryBody", this.createRenewalSummaryBody as
                    Serializable)
        } else {
            // Reached only when the data type implements neither interface, so every call fails,
            // whatever the value.
            throw UnsupportedOperationException(RenewalSummaryFragmentData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branching as toBundle but writes into a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java)) {
            // set stores the value itself; the cast only matches the interface that this branch
            // requires.
            result.set("createRenewalSummaryBody", this.createRenewalSummaryBody as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java)) {
            result.set("createRenewalSummaryBody", this.createRenewalSummaryBody as Serializable)
        } else {
            throw UnsupportedOperationException(RenewalSummaryFragmentData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenewalSummaryFragmentArgs {
            // The bundle needs the app's class loader to unparcel the app's own data class.
            // Without it, reading a Parcelable value can fail to unmarshal.
            bundle.classLoader = RenewalSummaryFragmentArgs::class.java.classLoader
            val __createRenewalSummaryBody : RenewalSummaryFragmentData?
            if (bundle.containsKey("createRenewalSummaryBody")) {
                if (Parcelable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java)) {
                    // bundle.get returns whatever is stored, so a value of another type throws
                    // ClassCastException here rather than IllegalArgumentException.
                    __createRenewalSummaryBody =
                            bundle.get("createRenewalSummaryBody") as RenewalSummaryFragmentData?
                } else {
                    throw UnsupportedOperationException(RenewalSummaryFragmentData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // After this check the local is smart-cast to non-null for the constructor call
                // below.
                if (__createRenewalSummaryBody == null) {
                    throw IllegalArgumentException("Argument \"createRenewalSummaryBody\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createRenewalSummaryBody\" is missing and does not have an android:defaultValue")
            }
            return RenewalSummaryFragmentArgs(__createRenewalSummaryBody)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RenewalSummaryFragmentArgs {
            val __createRenewalSummaryBody : RenewalSummaryFragmentData?
            if (savedStateHandle.contains("createRenewalSummaryBody")) {
                if (Parcelable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java)) {
                    __createRenewalSummaryBody =
                            savedStateHandle.get<RenewalSummaryFragmentData>("createRenewalSummaryBody")
                } else {
                    throw UnsupportedOperationException(RenewalSummaryFragmentData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the argument is
                // non-null.
                if (__createRenewalSummaryBody == null) {
                    throw IllegalArgumentException("Argument \"createRenewalSummaryBody\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createRenewalSummaryBody\" is missing and does not have an android:defaultValue")
            }
            return RenewalSummaryFragmentArgs(__createRenewalSummaryBody)
        }
    }
}
