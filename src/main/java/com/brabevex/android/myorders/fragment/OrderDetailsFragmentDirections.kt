/*
 * Builds the navigation actions that lead away from the order details screen. Each action packs
 * its arguments into a Bundle under fixed keys that the destination reads back. Callers get these
 * actions only through the companion factory functions, which return them as plain NavDirections.
 * The navigation controller then reads actionId to pick the route and arguments to fill the
 * destination. Each read of arguments builds a fresh Bundle, and no state is shared between
 * actions.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import java.io.Serializable

class OrderDetailsFragmentDirections private constructor() {
  private data class ActionOrderDetailsFragmentToOrderCancelQuestionsFragment(
    public val orderCancelQuestionsData: GenericEnrichments,
    public val orderId: Long,
    public val productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader,
    public val orderType: String,
    public val vertical: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_orderDetailsFragment_to_orderCancelQuestionsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs against the declared class, not the runtime value, so every call takes
        // the same branch; Parcelable is chosen first when a type implements both.
        if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          result.putParcelable("orderCancelQuestionsData", this.orderCancelQuestionsData as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          result.putSerializable("orderCancelQuestionsData", this.orderCancelQuestionsData as
              Serializable)
        } else {
          // Reached only if the class implements neither interface, so the failure shows when
          // arguments are read during navigation, not when the action is created.
          throw UnsupportedOperationException(GenericEnrichments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("orderId", this.orderId)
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
        result.putString("orderType", this.orderType)
        // A null vertical is still written under its key, so the destination sees the key present
        // with a null value.
        result.putString("vertical", this.vertical)
        return result
      }
  }

  private data class ActionOrderDetailsFragmentToOrderCancellationFragment(
    public val id: String?,
    public val orderType: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_orderDetailsFragment_to_orderCancellationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("orderType", this.orderType)
        return result
      }
  }

  /**
   * The data classes are private, so these factories are the only way to create the actions, and
   * the return type hides which class is used.
   */
  public companion object {
    public fun actionOrderDetailsFragmentToOrderCancellationFragment(id: String?, orderType: String):
        NavDirections = ActionOrderDetailsFragmentToOrderCancellationFragment(id, orderType)

    public fun
        actionOrderDetailsFragmentToOrderCancelQuestionsFragment(orderCancelQuestionsData:
        GenericEnrichments, orderId: Long, productsAndEnrichmentsHeader:
        ProductsAndEnrichmentsHeader, orderType: String, vertical: String?): NavDirections =
        ActionOrderDetailsFragmentToOrderCancelQuestionsFragment(orderCancelQuestionsData, orderId,
        productsAndEnrichmentsHeader, orderType, vertical)
  }
}
