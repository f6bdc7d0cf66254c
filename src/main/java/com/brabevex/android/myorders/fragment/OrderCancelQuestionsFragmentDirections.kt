/*
 * Describes the navigation action from the order-cancel questions screen to the cancel
 * confirmation screen. The companion factory wraps three values in a private NavDirections
 * implementation. Its actionId selects the navigation action, and its arguments getter packs the
 * values into a new Bundle on each access. The header is stored under the key cancelOrderHeader,
 * not productsAndEnrichmentsHeader as in the args class, so the receiving screen must read that
 * key.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import java.io.Serializable

/**
 * The private constructor means this class is only a namespace for the companion factory.
 */
class OrderCancelQuestionsFragmentDirections private constructor() {
  private data class ActionOrderCancelQuestionsFragmentToOrderCancelConfirmationFragment(
    val cancelOrderHeader: ProductsAndEnrichmentsHeader,
    val orderId: Long,
    val orderType: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_orderCancelQuestionsFragment_to_orderCancelConfirmationFragment

    /**
     * Builds a fresh Bundle on each read, so changes made by a caller to one returned Bundle do
     * not affect later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same Parcelable-first, then Serializable, then throw rule as the args class.
        // The check is on the declared type, so it resolves the same way every time.
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
          result.putParcelable("cancelOrderHeader", this.cancelOrderHeader as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsHeader::class.java)) {
          result.putSerializable("cancelOrderHeader", this.cancelOrderHeader as Serializable)
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("orderId", this.orderId)
        result.putString("orderType", this.orderType)
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface, so callers never see the private implementing class.
     */
    fun actionOrderCancelQuestionsFragmentToOrderCancelConfirmationFragment(
      cancelOrderHeader: ProductsAndEnrichmentsHeader,
      orderId: Long,
      orderType: String
    ): NavDirections =
        ActionOrderCancelQuestionsFragmentToOrderCancelConfirmationFragment(cancelOrderHeader,
        orderId, orderType)
  }
}
