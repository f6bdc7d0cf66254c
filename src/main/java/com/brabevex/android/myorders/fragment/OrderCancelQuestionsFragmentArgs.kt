/*
 * Carries the five arguments of the order-cancel questions screen and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle, so a key renamed on one side must be renamed
 * on the other or every read fails as missing. Object-typed fields are stored as Parcelable when
 * their class implements it and as Serializable otherwise; any other type throws
 * UnsupportedOperationException. Both readers require all five keys to be present, even for the
 * nullable vertical.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Immutable value holder; as a data class, two instances with equal fields compare equal. Only
 * vertical may be null.
 */
data class OrderCancelQuestionsFragmentArgs(
  val orderCancelQuestionsData: GenericEnrichments,
  val orderId: Long,
  val productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader,
  val orderType: String,
  val vertical: String?
) : NavArgs {
  /**
   * Each field is written under a key equal to its property name, which is the key set fromBundle
   * reads back.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check uses the declared class, not the runtime object, so every instance takes the same
    // branch. Parcelable wins when a class implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
      result.putParcelable("orderCancelQuestionsData", this.orderCancelQuestionsData as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
      result.putSerializable("orderCancelQuestionsData",
          this.orderCancelQuestionsData as Serializable)
    } else {
      // Reached only if GenericEnrichments implements neither interface; nothing has been written
      // to the Bundle yet at this point.
      throw UnsupportedOperationException(GenericEnrichments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored as a primitive long, so fromBundle reads it back with getLong and needs no null
    // check.
    result.putLong("orderId", this.orderId)
    if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.putParcelable("productsAndEnrichmentsHeader", this.productsAndEnrichmentsHeader as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java))
        {
      result.putSerializable("productsAndEnrichmentsHeader", this.productsAndEnrichmentsHeader as
          Serializable)
    } else {
      throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("orderType", this.orderType)
    // putString accepts null, so a null vertical still leaves the key present, which is what
    // fromBundle requires.
    result.putString("vertical", this.vertical)
    return result
  }

  /**
   * Mirrors toBundle with the same keys and the same Parcelable-first branching, but stores values
   * in a SavedStateHandle for fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
      result.set("orderCancelQuestionsData", this.orderCancelQuestionsData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
      result.set("orderCancelQuestionsData", this.orderCancelQuestionsData as Serializable)
    } else {
      throw UnsupportedOperationException(GenericEnrichments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored boxed in the handle. fromSavedStateHandle reads it as Long? and rejects a null value.
    result.set("orderId", this.orderId)
    if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.set("productsAndEnrichmentsHeader", this.productsAndEnrichmentsHeader as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java))
        {
      result.set("productsAndEnrichmentsHeader", this.productsAndEnrichmentsHeader as Serializable)
    } else {
      throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("orderType", this.orderType)
    // A null vertical is stored under a present key, so contains("vertical") is true when the
    // handle is read back.
    result.set("vertical", this.vertical)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderCancelQuestionsFragmentArgs {
      // Lets the Bundle unmarshal Parcelable or Serializable values of app classes with this
      // class's loader rather than the default one.
      bundle.setClassLoader(OrderCancelQuestionsFragmentArgs::class.java.classLoader)
      val __orderCancelQuestionsData : GenericEnrichments?
      if (bundle.containsKey("orderCancelQuestionsData")) {
        if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java) ||
            Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          // bundle.get returns whatever object is stored. The cast throws ClassCastException if
          // another type sits under this key.
          __orderCancelQuestionsData = bundle.get("orderCancelQuestionsData") as
              GenericEnrichments?
        } else {
          throw UnsupportedOperationException(GenericEnrichments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, which is a different message from
        // the missing-key case below.
        if (__orderCancelQuestionsData == null) {
          throw IllegalArgumentException(
              "Argument \"orderCancelQuestionsData\" is marked as non-null but was passed a null value."
              )
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderCancelQuestionsData\" is missing and does not have an android:defaultValue"
            )
      }
      val __orderId : Long
      if (bundle.containsKey("orderId")) {
        // Bundle.getLong returns 0 rather than throwing when the stored value is not a long, so a
        // wrongly typed value yields orderId 0.
        __orderId = bundle.getLong("orderId")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue"
            )
      }
      val __productsAndEnrichmentsHeader : ProductsAndEnrichmentsHeader?
      if (bundle.containsKey("productsAndEnrichmentsHeader")) {
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
          __productsAndEnrichmentsHeader = bundle.get("productsAndEnrichmentsHeader") as
              ProductsAndEnrichmentsHeader?
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__productsAndEnrichmentsHeader == null) {
          throw IllegalArgumentException(
              "Argument \"productsAndEnrichmentsHeader\" is marked as non-null but was passed a null value."
              )
        }
      } else {
        throw IllegalArgumentException("Required argument \"productsAndEnrichmentsHeader\" is missing and does not have an android:defaultValue"
            )
      }
      val __orderType : String?
      if (bundle.containsKey("orderType")) {
        __orderType = bundle.getString("orderType")
        // getString returns null both for a stored null and for a non-String value, and both are
        // rejected because orderType is non-null.
        if (__orderType == null) {
          throw IllegalArgumentException(
              "Argument \"orderType\" is marked as non-null but was passed a null value."
              )
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue"
            )
      }
      val __vertical : String?
      if (bundle.containsKey("vertical")) {
        // A null result is accepted because vertical is nullable, but the key itself must exist or
        // the else branch throws.
        __vertical = bundle.getString("vertical")
      } else {
        throw IllegalArgumentException("Required argument \"vertical\" is missing and does not have an android:defaultValue"
            )
      }
      // Every non-null field has been null-checked above, so smart casts let the nullable locals
      // pass to non-null parameters.
      return OrderCancelQuestionsFragmentArgs(__orderCancelQuestionsData, __orderId,
          __productsAndEnrichmentsHeader, __orderType, __vertical)
    }

    /**
     * Same checks and order as fromBundle, without a class-loader step. orderId is read as a
     * nullable Long, so it gets its own null check.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderCancelQuestionsFragmentArgs
        {
      val __orderCancelQuestionsData : GenericEnrichments?
      if (savedStateHandle.contains("orderCancelQuestionsData")) {
        if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java) ||
            Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          __orderCancelQuestionsData =
              savedStateHandle.get<GenericEnrichments?>("orderCancelQuestionsData")
        } else {
          throw UnsupportedOperationException(GenericEnrichments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__orderCancelQuestionsData == null) {
          throw IllegalArgumentException(
              "Argument \"orderCancelQuestionsData\" is marked as non-null but was passed a null value"
              )
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderCancelQuestionsData\" is missing and does not have an android:defaultValue"
            )
      }
      val __orderId : Long?
      if (savedStateHandle.contains("orderId")) {
        // The expected type is inferred as Long? from the declared local.
        __orderId = savedStateHandle["orderId"]
        if (__orderId == null) {
          throw IllegalArgumentException(
              "Argument \"orderId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue"
            )
      }
      val __productsAndEnrichmentsHeader : ProductsAndEnrichmentsHeader?
      if (savedStateHandle.contains("productsAndEnrichmentsHeader")) {
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
          __productsAndEnrichmentsHeader =
              savedStateHandle.get<ProductsAndEnrichmentsHeader?>("productsAndEnrichmentsHeader")
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__productsAndEnrichmentsHeader == null) {
          throw IllegalArgumentException(
              "Argument \"productsAndEnrichmentsHeader\" is marked as non-null but was passed a null value"
              )
        }
      } else {
        throw IllegalArgumentException("Required argument \"productsAndEnrichmentsHeader\" is missing and does not have an android:defaultValue"
            )
      }
      val __orderType : String?
      if (savedStateHandle.contains("orderType")) {
        __orderType = savedStateHandle["orderType"]
        if (__orderType == null) {
          throw IllegalArgumentException(
              "Argument \"orderType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue"
            )
      }
      val __vertical : String?
      if (savedStateHandle.contains("vertical")) {
        // Null is accepted here just as in fromBundle; only a missing key throws.
        __vertical = savedStateHandle["vertical"]
      } else {
        throw IllegalArgumentException("Required argument \"vertical\" is missing and does not have an android:defaultValue"
            )
      }
      return OrderCancelQuestionsFragmentArgs(__orderCancelQuestionsData, __orderId,
          __productsAndEnrichmentsHeader, __orderType, __vertical)
    }
  }
}
