/*
 * Builds the navigation actions from the orders list. One action goes to order details and carries
 * an order type and an id. The other goes to the second orders screen and carries no arguments.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R

class OrdersListFragmentDirections private constructor() {
  private data class ActionOrdersListFragmentToOrderDetailsFragment(
    public val orderType: String,
    public val id: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ordersListFragment_to_orderDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("orderType", this.orderType)
        return result
      }
  }

  public companion object {
    /**
     * When no id is passed, an empty string is stored under "id" rather than leaving the key out.
     */
    public fun actionOrdersListFragmentToOrderDetailsFragment(orderType: String, id: String = ""):
        NavDirections = ActionOrdersListFragmentToOrderDetailsFragment(orderType, id)

    public fun actionOrdersListFragmentToMyOrdersV2Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ordersListFragment_to_myOrdersV2Fragment)
  }
}
