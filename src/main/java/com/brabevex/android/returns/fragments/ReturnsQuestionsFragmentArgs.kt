/*
 * Packs two required navigation arguments, the enrichments and the products-and-enrichments
 * header, into a Bundle or SavedStateHandle and rebuilds them from either one. Both directions use
 * the fixed keys "enrichments" and "productsAndEnrichmentsHeader", so the readers find only what
 * the writers stored. Each value is stored as Parcelable or Serializable depending on its declared
 * class. Reading rejects a missing key or a null value with IllegalArgumentException, so a built
 * instance always holds two non-null values.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import java.io.Serializable

/**
 * As a data class, two instances are equal when both wrapped values are equal.
 */
data class ReturnsQuestionsFragmentArgs(
  val enrichments: GenericEnrichments,
  val productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader
) : NavArgs {
  /**
   * Fills a fresh Bundle field by field, so an unsupported type aborts with an exception before
   * any Bundle is returned.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not the runtime object, and Parcelable is tried
    // first, so a type implementing both interfaces goes through putParcelable.
    if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
      result.putParcelable("enrichments", this.enrichments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
      result.putSerializable("enrichments", this.enrichments as Serializable)
    } else {
      // Reached only when the declared class implements neither interface.
      throw UnsupportedOperationException(GenericEnrichments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.putParcelable("productsAndEnrichmentsHeader",
          this.productsAndEnrichmentsHeader as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.putSerializable("productsAndEnrichmentsHeader",
          this.productsAndEnrichmentsHeader as Serializable)
    } else {
      throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle branch for branch, writing through set under the same keys that
   * fromSavedStateHandle reads back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
      result.set("enrichments", this.enrichments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
      result.set("enrichments", this.enrichments as Serializable)
    } else {
      throw UnsupportedOperationException(GenericEnrichments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.set("productsAndEnrichmentsHeader", this.productsAndEnrichmentsHeader as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
      result.set("productsAndEnrichmentsHeader", this.productsAndEnrichmentsHeader as Serializable)
    } else {
      throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReturnsQuestionsFragmentArgs {
      // The class loader is set before any value is read so the Bundle can rebuild this app's
      // Parcelable classes instead of relying on a default loader.
      bundle.setClassLoader(ReturnsQuestionsFragmentArgs::class.java.classLoader)
      val __enrichments : GenericEnrichments?
      if (bundle.containsKey("enrichments")) {
        if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java) ||
            Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          // The cast admits null but not a foreign type, so a value of another class under this
          // key fails with ClassCastException rather than IllegalArgumentException.
          __enrichments = bundle.get("enrichments") as GenericEnrichments?
        } else {
          throw UnsupportedOperationException(GenericEnrichments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, and the
        // two cases carry different messages.
        if (__enrichments == null) {
          throw IllegalArgumentException("Argument \"enrichments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"enrichments\" is missing and does not have an android:defaultValue")
      }
      // This argument is read only after enrichments succeeds, so when both keys are missing the
      // error names enrichments.
      val __productsAndEnrichmentsHeader : ProductsAndEnrichmentsHeader?
      if (bundle.containsKey("productsAndEnrichmentsHeader")) {
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
          __productsAndEnrichmentsHeader =
              bundle.get("productsAndEnrichmentsHeader") as ProductsAndEnrichmentsHeader?
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__productsAndEnrichmentsHeader == null) {
          throw IllegalArgumentException("Argument \"productsAndEnrichmentsHeader\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productsAndEnrichmentsHeader\" is missing and does not have an android:defaultValue")
      }
      // The null checks above let both locals be passed as non-null values.
      return ReturnsQuestionsFragmentArgs(__enrichments, __productsAndEnrichmentsHeader)
    }

    /**
     * Follows the same checks and order as fromBundle but skips the class loader step, reading
     * each value with a typed get from the handle.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReturnsQuestionsFragmentArgs {
      val __enrichments : GenericEnrichments?
      if (savedStateHandle.contains("enrichments")) {
        if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java) ||
            Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          __enrichments = savedStateHandle.get<GenericEnrichments?>("enrichments")
        } else {
          throw UnsupportedOperationException(GenericEnrichments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in fromBundle, a stored null fails here even though the key exists.
        if (__enrichments == null) {
          throw IllegalArgumentException("Argument \"enrichments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"enrichments\" is missing and does not have an android:defaultValue")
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
          throw IllegalArgumentException("Argument \"productsAndEnrichmentsHeader\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productsAndEnrichmentsHeader\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both keys were present with non-null values of the expected types.
      return ReturnsQuestionsFragmentArgs(__enrichments, __productsAndEnrichmentsHeader)
    }
  }
}
