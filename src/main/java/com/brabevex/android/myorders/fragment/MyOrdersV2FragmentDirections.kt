/*
 * Builds the navigation action from R.id.action_myOrdersV2Fragment_to_orderDetailsFragment,
 * carrying an order type and an optional id as the "orderType" and "id" strings of a new Bundle
 * made each time arguments is read.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brabevex.android.R

class MyOrdersV2FragmentDirections private constructor() {
  private data class ActionMyOrdersV2FragmentToOrderDetailsFragment(
    val orderType: String,
    val id: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_myOrdersV2Fragment_to_orderDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("orderType", this.orderType)
        return result
      }
  }

  companion object {
    fun actionMyOrdersV2FragmentToOrderDetailsFragment(orderType: String, id: String = ""):
        NavDirections = ActionMyOrdersV2FragmentToOrderDetailsFragment(orderType, id)
  }
}
