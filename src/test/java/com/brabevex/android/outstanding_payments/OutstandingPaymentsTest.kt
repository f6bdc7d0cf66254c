/*
 * Checks the outstanding-payments screen from end to end. Dues load into the view model's
 * outstandingPayments state, the Compose pay button starts the payment module's screen, and after
 * payment the nav graph moves to the summary, whose data comes from paymentSummary. The view model
 * is taken with ViewModelProvider on the same activity, so it is the instance the screen uses, and
 * each UiState is awaited until it is Success. A second test covers a customer with nothing owed,
 * where paying ends in an error state.
 */
package com.brabevex.android.outstanding_payments

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.outstanding_payments.models.OutstandingPaymentSummaryData
import com.brabevex.android.outstanding_payments.models.OutstandingPaymentsData
import com.brabevex.android.outstanding_payments.viewmodels.OutstandingPaymentsViewModel
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.network.Furlink
import com.brabevex.android.schedule.ServiceFixture
import com.brabevex.android.ui.UiState
import com.brabevex.vittie.ui.payment.PaymentActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutstandingPaymentsTest {
    /**
     * createEmptyComposeRule sets no content of its own; it finds the Compose nodes of the
     * activities that Robolectric builds in each test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun duesAreListedPaidThroughThePaymentModuleAndSummarised() {
        ServiceFixture.seededUser(app)
        val controller = Robolectric.buildActivity(OutstandingPaymentsActivity::class.java, Intent(app, OutstandingPaymentsActivity::class.java)).setup()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[OutstandingPaymentsViewModel::class.java]
        val dues = StandIn.await { (viewModel.outstandingPayments.value as? UiState.Success<*>)?.data as? OutstandingPaymentsData.Companion.OutstandingPaymentsData }
        val details = dues.outstandingAmountDetails!!
        assertEquals(listOf("2 months", "1 month"), details.products.map { it.pendingTenure })
        // The seeded dues are 899 for each of two pending months plus 1199 for one month: 1798 +
        // 1199 = 2997, the amount the pay button shows below.
        assertEquals(899.0 * 2 + 1199.0, details.totalAmount!!.value, 0.0)
        compose.onNodeWithText(details.products[0].name).assertExists()

        compose.onNodeWithText("Pay 2997.0").performClick()
        // The payment screen is read from the application's started activities, so the check looks
        // at shadowOf(app) rather than the activity.
        val payment = StandIn.await { shadowOf(app).nextStartedActivity }
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)

        // Paid on the payment screen; the summary opens once the screen resumes and shows what the server says.
        PostOrderFixture.payOnPaymentScreen(payment, "pay_dues_1")
        controller.pause().resume()
        val nav = Navigation.findNavController(activity, R.id.outstanding_payments_container)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.outstandingPaymentSummary } }
        val summary = StandIn.await { (viewModel.paymentSummary.value as? UiState.Success<*>)?.data as? OutstandingPaymentSummaryData.Companion.OutstandingPaymentSummaryData }
        assertEquals("COMPLETED", summary.summary?.paymentStatus)
        // 2997.0 ties the summary back to the dues total computed above.
        assertEquals(2997.0, summary.summary?.totalAmount?.value!!, 0.0)
        compose.onNodeWithText("Payment Successful").assertExists()
        // settled: the dues are gone
        val left = runBlocking { Furlink.getOutstandingPaymentsDataSource().getOutstandingPayments() }.data!!.outstandingAmountDetails!!
        assertTrue(left.products!!.isEmpty())
    }

    @Test
    fun withNothingOwedNoPaymentIsStarted() {
        PostOrderFixture.userWithOrder(app, 202) // a paid order, no dues
        val activity = Robolectric.buildActivity(OutstandingPaymentsActivity::class.java, Intent(app, OutstandingPaymentsActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(activity)[OutstandingPaymentsViewModel::class.java]
        val dues = StandIn.await { (viewModel.outstandingPayments.value as? UiState.Success<*>)?.data as? OutstandingPaymentsData.Companion.OutstandingPaymentsData }
        assertTrue(dues.outstandingAmountDetails!!.products.isEmpty())

        // With no products the button reads Pay 0.0. Tapping it must leave createPayment in an
        // Error state and start no screen.
        compose.onNodeWithText("Pay 0.0").performClick()
        StandIn.await { viewModel.createPayment.value as? UiState.Error<*> }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
