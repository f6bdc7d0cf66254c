/*
 * Hosts the outstanding-payments navigation container and delays the jump to the payment summary
 * until the next resume. Calling navigateToSummary() only sets a flag, and onResume reads it and
 * navigates.
 */
package com.brabevex.android.outstanding_payments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.brabevex.android.R
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.outstanding_payments.fragments.OutstandingListFragmentDirections

@AppDeepLink("my/settlements")
@WebDeepLink("my/settlements")
class OutstandingPaymentsActivity : AppCompatActivity() {
  private var navigateToSummary: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_outstanding_payments)
  }

  override fun onResume() {
    super.onResume()
    if (navigateToSummary) {
      // Cleared before navigating, so each request causes one navigation, not one per later
      // resume.
      navigateToSummary = false
      val action = OutstandingListFragmentDirections.actionOutstandingListFragmentToOutstandingPaymentSummary()
      findNavController(R.id.outstanding_payments_container).navigate(action)
    }
  }

  fun navigateToSummary() {
    navigateToSummary = true
  }
}
