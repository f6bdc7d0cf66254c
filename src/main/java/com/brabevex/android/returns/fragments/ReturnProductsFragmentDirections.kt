/*
 * Describes one navigation action, from the return-products screen to the returns-questions
 * screen, that carries two objects to the destination. Outside code gets it only through the
 * companion factory, which wraps both values in the private action class. The navigation component
 * then reads actionId and arguments, and the arguments getter packs each value into a Bundle under
 * the keys the destination must read back.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import java.io.Serializable

/**
 * The private constructor leaves this class with no instances; it only groups the action type and
 * its factory.
 */
class ReturnProductsFragmentDirections private constructor() {
  private data class ActionReturnProductsFragmentToReturnsQuestionsFragment(
    public val enrichments: GenericEnrichments,
    public val productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader,
  ) : NavDirections {
    /**
     * Resource id of the action in the navigation graph; it has to name an action whose
     * destination reads the two keys written below.
     */
    public override val actionId: Int =
        R.id.action_returnProductsFragment_to_returnsQuestionsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // This is a getter body, so every read builds a new Bundle from the current field values.
        val result = Bundle()
        // The test is on the declared class, not the runtime object, so every call takes the same
        // branch; Parcelable is tried first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          result.putParcelable("enrichments", this.enrichments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          result.putSerializable("enrichments", this.enrichments as Serializable)
        } else {
          // Reached only when the declared type implements neither interface, so no Bundle is
          // returned for this action at all.
          throw UnsupportedOperationException(GenericEnrichments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
          result.putParcelable("productsAndEnrichmentsHeader", this.productsAndEnrichmentsHeader as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
          result.putSerializable("productsAndEnrichmentsHeader", this.productsAndEnrichmentsHeader
              as Serializable)
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    @Suppress("FunctionName")
    public fun actionReturnProductsFragmentToReturnsQuestionsFragment(
      enrichments: GenericEnrichments,
      productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader,
    ): NavDirections =
        ActionReturnProductsFragmentToReturnsQuestionsFragment(enrichments, productsAndEnrichmentsHeader)
  }
}
