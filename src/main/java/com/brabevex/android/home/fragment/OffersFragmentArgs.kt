/*
 * Carries the offers screen's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "offersList" and "lineOfProduct". The writers check at runtime
 * whether OfferFragmentData implements Parcelable or Serializable, store it in that form, and
 * throw UnsupportedOperationException if it implements neither. The readers need both keys to be
 * present. offersList must also be non-null, while lineOfProduct may be stored as null. The key
 * strings must match between writer and reader so that fromBundle can read back what toBundle
 * wrote.
 */
package com.brabevex.android.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.home.model.OfferFragmentData
import java.io.Serializable

data class OffersFragmentArgs(
    val offersList: OfferFragmentData,
    val lineOfProduct: String?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
            result.putParcelable("offersList", this.offersList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
            result.putSerializable("offersList", this.offersList as Serializable)
        } else {
            throw UnsupportedOperationException(OfferFragmentData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString accepts null, so a null lineOfProduct still creates the key, which fromBundle
        // then accepts as present.
        result.putString("lineOfProduct", this.lineOfProduct)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
            result.set("offersList", this.offersList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
            result.set("offersList", this.offersList as Serializable)
        } else {
            throw UnsupportedOperationException(OfferFragmentData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("lineOfProduct", this.lineOfProduct)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OffersFragmentArgs {
            // Setting the class loader lets the bundle unmarshal app classes such as
            // OfferFragmentData when it reads "offersList".
            bundle.classLoader = OffersFragmentArgs::class.java.classLoader
            val __offersList : OfferFragmentData?
            if (bundle.containsKey("offersList")) {
                if (Parcelable::class.java.isAssignableFrom(OfferFragmentData::class.java) ||
                        Serializable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
                    // get returns the stored object whichever way it was written, so one cast
                    // covers both the Parcelable and the Serializable path.
                    __offersList = bundle.get("offersList") as OfferFragmentData?
                } else {
                    throw UnsupportedOperationException(OfferFragmentData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, unlike lineOfProduct,
                // which allows null.
                if (__offersList == null) {
                    throw IllegalArgumentException("Argument \"offersList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offersList\" is missing and does not have an android:defaultValue")
            }
            val __lineOfProduct : String?
            if (bundle.containsKey("lineOfProduct")) {
                // Only the key's presence is enforced here. For example, a bundle mapping
                // "lineOfProduct" to null yields args with lineOfProduct == null, while a bundle
                // without the key throws.
                __lineOfProduct = bundle.getString("lineOfProduct")
            } else {
                throw IllegalArgumentException("Required argument \"lineOfProduct\" is missing and does not have an android:defaultValue")
            }
            return OffersFragmentArgs(__offersList, __lineOfProduct)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OffersFragmentArgs {
            val __offersList : OfferFragmentData?
            if (savedStateHandle.contains("offersList")) {
                if (Parcelable::class.java.isAssignableFrom(OfferFragmentData::class.java) ||
                        Serializable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
                    // SavedStateHandle keeps live objects, so no class loader step is needed
                    // before reading.
                    __offersList = savedStateHandle.get<OfferFragmentData?>("offersList")
                } else {
                    throw UnsupportedOperationException(OfferFragmentData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Missing and null-valued "offersList" both end in IllegalArgumentException, each
                // with its own message.
                if (__offersList == null) {
                    throw IllegalArgumentException("Argument \"offersList\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offersList\" is missing and does not have an android:defaultValue")
            }
            val __lineOfProduct : String?
            if (savedStateHandle.contains("lineOfProduct")) {
                // The indexing read infers String? from the local's type, so a stored null passes
                // through unchanged.
                __lineOfProduct = savedStateHandle["lineOfProduct"]
            } else {
                throw IllegalArgumentException("Required argument \"lineOfProduct\" is missing and does not have an android:defaultValue")
            }
            return OffersFragmentArgs(__offersList, __lineOfProduct)
        }
    }
}
