/*
 * Builds the navigation action from the outstanding list to the payment summary. It carries no
 * arguments, only the action id.
 */
package com.brabevex.android.outstanding_payments.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R

class OutstandingListFragmentDirections private constructor() {
  companion object {
    fun actionOutstandingListFragmentToOutstandingPaymentSummary(): NavDirections = ActionOnlyNavDirections(R.id.action_outstandingListFragment_to_outstandingPaymentSummary)
  }
}
