/*
 * Supplies the navigation action
 * R.id.action_orderCancelConfirmationFragment_to_ordersListFragment, which carries only the action
 * id and no arguments.
 */
package com.brabevex.android.myorders.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R

class OrderCancelConfirmationFragmentDirections private constructor() {
  companion object {
    fun actionOrderCancelConfirmationFragmentToOrdersListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_orderCancelConfirmationFragment_to_ordersListFragment)
  }
}
