/*
 * Builds the one navigation action from the order cancellation screen to the cancel-questions
 * screen. Callers go through the companion factory, which returns the private action class typed
 * only as NavDirections. Navigation then reads actionId and the arguments Bundle from it. The
 * outer class has a private constructor and is never instantiated.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import java.io.Serializable

class OrderCancellationFragmentDirections private constructor() {
  private data class ActionOrderCancellationFragmentToOrderCancelQuestionsFragment(
    val orderCancelQuestionsData: GenericEnrichments,
    val orderId: Long,
    val productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader,
    val orderType: String,
    val vertical: String?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_orderCancellationFragment_to_orderCancelQuestionsFragment

    /**
     * A fresh Bundle is built on every read and filled with all five arguments under their
     * property names. Each object argument is stored by checking its class at runtime: Parcelable
     * is tried first, then Serializable, and otherwise an UnsupportedOperationException is thrown.
     * A class that implements both interfaces is stored as Parcelable.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          result.putParcelable("orderCancelQuestionsData", this.orderCancelQuestionsData as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GenericEnrichments::class.java)) {
          result.putSerializable("orderCancelQuestionsData", this.orderCancelQuestionsData as
              Serializable)
        } else {
          // This branch is reached only if GenericEnrichments implements neither interface. In
          // that case every read of arguments fails.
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
        // vertical is written even when it is null, so the key is always present in the bundle.
        result.putString("vertical", this.vertical)
        return result
      }
  }

  companion object {
    /**
     * This is the only way to create the action. orderType must be non-null, while vertical may be
     * null.
     */
    fun actionOrderCancellationFragmentToOrderCancelQuestionsFragment(orderCancelQuestionsData: GenericEnrichments,
        orderId: Long, productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader, orderType: String, vertical: String?):
        NavDirections = ActionOrderCancellationFragmentToOrderCancelQuestionsFragment(orderCancelQuestionsData,
        orderId, productsAndEnrichmentsHeader, orderType, vertical)
  }
}
