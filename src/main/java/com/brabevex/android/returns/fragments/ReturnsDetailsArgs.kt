/*
 * Holds the two required arguments of the returns details screen, a header and a summary, and
 * converts them to and from a Bundle or a SavedStateHandle under the fixed keys "header" and
 * "summaryData". The writers choose Parcelable or Serializable storage by checking each declared
 * class at runtime. The readers reverse this with a cast. Readers throw IllegalArgumentException
 * when either key is absent or holds null, and both directions throw UnsupportedOperationException
 * when a declared type is neither Parcelable nor Serializable.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import com.brabevex.android.returns.models.ReturnsSummaryData
import java.io.Serializable

/**
 * Both properties are non-null, so every instance holds a header and a summary. Equality, hashing
 * and copy come from the data class.
 */
data class ReturnsDetailsArgs(
    val header: ProductsAndEnrichmentsWithDateHeader,
    val summaryData: ReturnsSummaryData.Companion.ReturnsSummaryData
) : NavArgs {
    /**
     * The check looks at the declared class, not at the runtime object, so every instance takes
     * the same branch. Parcelable is tested first, so a type that implements both interfaces is
     * stored with putParcelable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
            result.putParcelable("header", this.header as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
            result.putSerializable("header", this.header as Serializable)
        } else {
            // Throwing here means no Bundle is returned at all, so a caller never receives one
            // that lacks the header.
            throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
            result.putParcelable("summaryData", this.summaryData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
            result.putSerializable("summaryData", this.summaryData as Serializable)
        } else {
            throw UnsupportedOperationException(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Follows toBundle with the same keys and branch order, but writes into a fresh
     * SavedStateHandle through set so that fromSavedStateHandle can read the values back.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
            result.set("header", this.header as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
            result.set("header", this.header as Serializable)
        } else {
            throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
            result.set("summaryData", this.summaryData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
            result.set("summaryData", this.summaryData as Serializable)
        } else {
            throw UnsupportedOperationException(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReturnsDetailsArgs {
            // The class loader is set before any get so that Parcelable values of app classes can
            // be found when the Bundle is unparcelled.
            bundle.setClassLoader(ReturnsDetailsArgs::class.java.classLoader)
            val __header : ProductsAndEnrichmentsWithDateHeader?
            if (bundle.containsKey("header")) {
                // When this check passes, the stored value is cast to the nullable declared type.
                // A value of some other class would fail with ClassCastException here rather than
                // with IllegalArgumentException.
                if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
                    __header = bundle.get("header") as ProductsAndEnrichmentsWithDateHeader?
                } else {
                    throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null, as after putParcelable("header", null),
                // reaches this check and is rejected. This keeps the non-null constructor
                // parameter from receiving null.
                if (__header == null) {
                    throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default is available, so a missing key is an error and not a fallback.
                throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
            }
            val __summaryData : ReturnsSummaryData.Companion.ReturnsSummaryData?
            if (bundle.containsKey("summaryData")) {
                if (Parcelable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
                    __summaryData = bundle.get("summaryData") as ReturnsSummaryData.Companion.ReturnsSummaryData?
                } else {
                    throw UnsupportedOperationException(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__summaryData == null) {
                    throw IllegalArgumentException("Argument \"summaryData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"summaryData\" is missing and does not have an android:defaultValue")
            }
            // Reached only after both values pass their checks, so smart casts let the nullable
            // locals fill the non-null parameters.
            return ReturnsDetailsArgs(__header, __summaryData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReturnsDetailsArgs {
            // Runs the same checks in the same order as fromBundle. Header is validated before
            // summaryData, so when both keys are missing the reported error names "header".
            val __header : ProductsAndEnrichmentsWithDateHeader?
            if (savedStateHandle.contains("header")) {
                if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
                    // The generic get takes its type from the declared local, so no explicit cast
                    // is written.
                    __header = savedStateHandle["header"]
                } else {
                    throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__header == null) {
                    throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
            }
            val __summaryData : ReturnsSummaryData.Companion.ReturnsSummaryData?
            if (savedStateHandle.contains("summaryData")) {
                if (Parcelable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
                    __summaryData = savedStateHandle["summaryData"]
                } else {
                    throw UnsupportedOperationException(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__summaryData == null) {
                    throw IllegalArgumentException("Argument \"summaryData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"summaryData\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both keys were present and non-null.
            return ReturnsDetailsArgs(__header, __summaryData)
        }
    }
}
