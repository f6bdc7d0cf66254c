package com.brabevex.android.renewals

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.renewals.mapper.toRenewalCreateSummaryProduct
import com.brabevex.android.renewals.viewmodel.RenewalViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.ui.payment.PaymentActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenewalsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    private fun summary(viewModel: RenewalViewModel) =
        (viewModel.renewalSummaryData.value as? UiState.Success)?.data?.renewalCart

    /**
     * A rented product is picked to renew; the summary prices its tenure, the offer applied from the
     * offers page takes 10% off, the WhatsApp consent given there is posted with Proceed, the payment
     * screen takes the payment (the renewal's order made there) and the status page shows it renewed
     * with what the coupon saved: the product has three more months.
     */
    @Test
    fun aRentedProductIsRenewedAndPaidForAndTheStatusShowsIt() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        val activity = Robolectric.buildActivity(RenewalsActivity::class.java, Intent(app, RenewalsActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(activity)[RenewalViewModel::class.java]
        val product = StandIn.await { (viewModel.renewalProductsData.value as? UiState.Success)?.data?.products }
            .renewableProducts!!.single()!!
        assertEquals("3 months left", product.remainingTenureLabel)
        compose.onNodeWithText(product.name!!).performClick()
        compose.onNodeWithText("Renew").performClick()
        val nav = Navigation.findNavController(activity, R.id.renewalsNavContainer)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.renewalSummaryFragment } }
        val cart = StandIn.await { summary(viewModel) }
        assertEquals(3, cart.cartItems!!.single().tenure)
        assertEquals(1199.0 * 3, cart.total!!.value!!, 0.5)
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("1 offers available").assertExists() }.isSuccess }
        compose.onNodeWithText("1 offers available").performSemanticsAction(SemanticsActions.OnClick)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.renewalOffersFragment } }
        compose.onNodeWithText("Apply offer").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.renewalSummaryFragment } }
        val savings = StandIn.await { summary(viewModel)?.appliedCoupon }.appliedCouponSavings!!.value!!
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Proceed").assertExists() }.isSuccess }

        compose.onNodeWithText("Get order updates on", substring = true).performClick()
        // Proceed saves the consent and creates the payment; the payment's answer opens the payment screen only when the
        // consent's answer came first (PaymentLaunchAction). Otherwise, once the consent has answered, Proceed is pressed
        // again, as a user would, and that press opens it.
        val launched = proceed(activity, viewModel) ?: run {
            StandIn.await { viewModel.whatsappConsentLiveData.value?.takeIf { it !is UiState.Loading } }
            proceed(activity, viewModel)!!
        }
        assertEquals(PaymentActivity::class.java.name, launched.component?.className)
        val paymentId = viewModel.paymentId.value.toString()
        StandIn.await { app.appState.user.value?.whatsappConsentStatus?.takeIf { it } }

        PostOrderFixture.payOnPaymentScreen(launched, "pay_renew_1")
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.renewalStatusFragment } }
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Hurraaay !").assertExists() }.isSuccess }
        val status = runBlocking { Furlink.renewalNetworkDataSource.getRenewalStatus(paymentId) }.data!!.summary!!
        assertEquals("COMPLETED", status.paymentStatus)
        assertEquals(1199.0 * 3 - savings, status.totalPaidAmount!!.value!!, 0.5)
        assertEquals(savings, status.totalSavings!!.value!!, 0.0)
        assertEquals(product.name, status.renewalOrder!!.single().name)
        val after = runBlocking { Furlink.renewalNetworkDataSource.getRenewalProducts() }.data!!.products!!.renewableProducts!!.single()!!
        assertEquals("6 months left", after.remainingTenureLabel)
    }

    /** Presses Proceed and waits until its payment's answer has reached the app's launch step; the screen started then, if any. */
    private fun proceed(activity: RenewalsActivity, viewModel: RenewalViewModel): Intent? {
        val before = viewModel.paymentId.value
        compose.onNodeWithText("Proceed").performClick()
        StandIn.await { viewModel.paymentId.value?.takeIf { it != before && PaymentModule.paymentId == it.toString() } }
        return shadowOf(activity).nextStartedActivity
    }

    /** Opens renewals for a new user who rents the product for 3 months (each order takes one from its stock, and a sold-out product renews no more), picks it and waits for its summary. */
    private fun openSummary(productId: Int = 101): Pair<RenewalsActivity, RenewalViewModel> {
        PostOrderFixture.userWithOrder(app, productId, tenure = 3)
        val activity = Robolectric.buildActivity(RenewalsActivity::class.java, Intent(app, RenewalsActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(activity)[RenewalViewModel::class.java]
        val name = StandIn.await { (viewModel.renewalProductsData.value as? UiState.Success)?.data?.products }.renewableProducts!!.single()!!.name!!
        compose.onNodeWithText(name).performClick()
        compose.onNodeWithText("Renew").performClick()
        StandIn.await { summary(viewModel) }
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Proceed").assertExists() }.isSuccess }
        return activity to viewModel
    }

    /**
     * The summary re-posts what its sheets change: a longer tenure from the tenure sheet re-prices the
     * renewal, a service added in the VAS sheet joins it, a coupon applied from the offers page
     * takes 10% off and Remove takes it off again; the total opens the breakup explanation sheet.
     */
    @Test
    fun theSummarySheetsChangeTenureServicesAndCoupon() {
        val (activity, viewModel) = openSummary()
        compose.onNodeWithText("3 Months").performClick()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        compose.onNodeWithText("SELECT").performSemanticsAction(SemanticsActions.OnClick) // in the tenure dialog
        val twelve = StandIn.await { summary(viewModel)?.takeIf { it.cartItems!!.single().tenure == 12 } }
        assertEquals(899.0 * 12, twelve.total!!.value!!, 0.5)

        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Value Added Services").assertExists() }.isSuccess }
        compose.onNodeWithText("Value Added Services").performClick()
        // The sheet is a dialog: its buttons are pressed through their click actions.
        compose.onAllNodes(isToggleable())[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.onAllNodesWithText("NEXT")[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        compose.onAllNodesWithText("NEXT").onLast().performSemanticsAction(SemanticsActions.OnClick)
        val withCare = StandIn.await {
            summary(viewModel)?.takeIf { it.cartItems!!.single().valueAddedServices?.get("BRABEVEX_CARE_PROGRAM")?.selected == true }
        }
        assertEquals(899.0 * 12 + 72 * 12, withCare.total!!.value!!, 0.5)

        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("1 offers available").assertExists() }.isSuccess }
        compose.onNodeWithText("1 offers available").performSemanticsAction(SemanticsActions.OnClick)
        val nav = Navigation.findNavController(activity, R.id.renewalsNavContainer)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.renewalOffersFragment } }
        compose.onNodeWithText("Apply offer").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.renewalSummaryFragment } }
        val coupon = StandIn.await { summary(viewModel)?.takeIf { it.appliedCoupon != null } }
        assertEquals("RENEW10", coupon.appliedCoupon!!.appliedCouponCode)
        assertEquals(withCare.total!!.value!! - 1165, coupon.total!!.value!!, 0.5)
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Remove").assertExists() }.isSuccess }
        compose.onNodeWithText("Remove").performSemanticsAction(SemanticsActions.OnClick)
        val removed = StandIn.await { summary(viewModel)?.takeIf { it.appliedCoupon == null } }
        assertEquals(withCare.total!!.value!!, removed.total!!.value!!, 0.5)
        // the total opens the breakup explanation sheet
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Total").assertExists() }.isSuccess }
        compose.onNodeWithText("Total").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Ok, understood").assertExists() }.isSuccess }
    }

    /** The tenure sheet open while the screen is re-created (a rotation) closes, and the summary comes back. */
    @Test
    fun theTenureSheetOpenWhenTheScreenIsRecreatedCloses() {
        val (activity, _) = openSummary()
        compose.onNodeWithText("3 Months").performClick()
        compose.waitUntil(120_000) { compose.onAllNodesWithText("Select Tenure").fetchSemanticsNodes().isNotEmpty() }
        activity.recreate()
        compose.waitForIdle()
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Proceed").assertExists() }.isSuccess }
        assertTrue(compose.onAllNodesWithText("Select Tenure").fetchSemanticsNodes().isEmpty())
    }

    /** The services sheet open while the screen is re-created closes as well. */
    @Test
    fun theServicesSheetOpenWhenTheScreenIsRecreatedCloses() {
        val (activity, _) = openSummary()
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Value Added Services").assertExists() }.isSuccess }
        compose.onNodeWithText("Value Added Services").performClick()
        compose.waitUntil(120_000) { compose.onAllNodesWithText("NEXT").fetchSemanticsNodes().isNotEmpty() }
        activity.recreate()
        compose.waitForIdle()
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Proceed").assertExists() }.isSuccess }
        assertTrue(compose.onAllNodesWithText("NEXT").fetchSemanticsNodes().isEmpty())
    }

    /** Runs block with the remote config key set to value, then puts the defaults back. */
    private fun withRemote(key: String, value: String, block: () -> Unit) {
        StandIn.remoteConfig(key to value)
        try {
            block()
        } finally {
            StandIn.remoteConfig()
        }
    }

    /** Buttons after a sheet are pressed through their click actions (a sheet left open takes the touches).
     * The pitch screen's CTA makes the payment; once paid on the payment screen, the status page follows the pitch. */
    private fun payFromPitch(activity: RenewalsActivity, viewModel: RenewalViewModel, cta: String) {
        val nav = Navigation.findNavController(activity, R.id.renewalsNavContainer)
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText(cta).assertExists() }.isSuccess }
        assertNull(viewModel.paymentId.value)
        compose.onNodeWithText(cta).performSemanticsAction(SemanticsActions.OnClick)
        StandIn.await { viewModel.paymentId.value }
        val screen = StandIn.nextActivity(activity)
        assertEquals(PaymentActivity::class.java.name, screen.component?.className)
        // on autopay: the UPI id sets up the mandate on the payment screen
        PostOrderFixture.payOnPaymentScreen(screen, "pay_renew_" + cta.replace(' ', '_'))
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.renewalStatusFragment } }
    }

    /** Autopay upsell A (variantA): Proceed opens the pitch for an eligible renewal; accepting it pays and shows the status. */
    @Test
    fun upsellAPitchesAutopayBeforeThePayment() = withRemote("renewals_autopay_android", "variantA_renewals_autopay") {
        val (activity, viewModel) = openSummary(105)
        val nav = Navigation.findNavController(activity, R.id.renewalsNavContainer)
        // a Proceed that beat the consent's loading is pressed again, as in the renewal above
        StandIn.await(240) {
            runCatching { compose.onNodeWithText("Proceed").performSemanticsAction(SemanticsActions.OnClick) }
            runCatching { StandIn.await(60) { nav.currentDestination?.id?.takeIf { it == R.id.autoPayUpsellFragment } } }.getOrNull()
        }
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Never miss a rent").assertExists() }.isSuccess }
        payFromPitch(activity, viewModel, "Set up autopay")
    }

    /**
     * Autopay upsell B (variantB): the summary offers the autopay switch (Know More opens its sheet);
     * with it off, Proceed opens the second pitch, whose accept pays.
     */
    @Test
    fun upsellBPitchesAutopayWhenTheSwitchIsOff() = withRemote("renewals_autopay_android", "variantB_renewals_autopay") {
        val (activity, viewModel) = openSummary(104)
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Enable autopay").assertExists() }.isSuccess }
        // its Know More opens the know-more sheet, whose OK closes it
        compose.onNodeWithText("Know More").performClick()
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("How autopay works").assertExists() }.isSuccess }
        compose.onNodeWithText("OK, UNDERSTOOD").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Proceed").performSemanticsAction(SemanticsActions.OnClick)
        val nav = Navigation.findNavController(activity, R.id.renewalsNavContainer)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.autoPayUpsellFragmentV2 } }
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Renew worry-free with autopay").assertExists() }.isSuccess }
        payFromPitch(activity, viewModel, "START AUTOPAY")
    }

    /**
     * With the summary's autopay switch on (variantB), the renewal's payment screen is in the renewals
     * autopay flow: its card's know-more opens the consent sheet with the server's content, whose
     * "switch to manual" turns the screen to the regular options.
     */
    @Test
    fun aRenewalOnAutopayOpensTheConsentSheetOnThePaymentScreen() = withRemote("renewals_autopay_android", "variantB_renewals_autopay") {
        val (activity, viewModel) = openSummary(104)
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Enable autopay").assertExists() }.isSuccess }
        compose.onNode(isToggleable() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch))
            .performSemanticsAction(SemanticsActions.OnClick)
        StandIn.await { viewModel.hasSelectedAutopay.value?.takeIf { it } }
        compose.onNodeWithText("Proceed").performClick()
        StandIn.await { viewModel.paymentId.value }
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, StandIn.nextActivity(activity)).setup().get()
        StandIn.await { payment.viewModel.paymentInfo.value }
        assertEquals(PaymentOptions.AUTOPAY_PAYMENT_OPTIONS, payment.viewModel.paymentOptionToDisplay.value)
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("What autopay means").assertExists() }.isSuccess }
        compose.onNodeWithText("What autopay means").performClick()
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Your renewal on autopay").assertExists() }.isSuccess }
        compose.onNodeWithText("Pay manually instead").performSemanticsAction(SemanticsActions.OnClick)
        StandIn.await { payment.viewModel.paymentOptionToDisplay.value?.takeIf { it == PaymentOptions.PAYMENT_OPTIONS } }
        assertFalse(PaymentModule.getIsAutopayPayment())
    }

    /**
     * Rules the flow rests on: the kill switch (RC diy_flow_enabled_android, renewals false) closes
     * renewals; an unknown coupon is refused (HTTP 400) with its message while the summary keeps its
     * price; a renewal whose payment failed on the payment screen shows as on hold.
     */
    @Test
    fun killSwitchUnknownCouponAndUnpaidRenewal() {
        val (activity, viewModel) = openSummary()
        val before = summary(viewModel)!!
        val products = before.cartItems!!.map { it.toRenewalCreateSummaryProduct() }
        viewModel.applyCoupon(Furlink.renewalNetworkDataSource, RenewalCouponBody(products, RequestBodyAppliedCouponDto(code = "NOPE"))) {}
        val refused = StandIn.await { (viewModel.hasAppliedInvalidCoupon.value as? UiState.Success)?.data }
        assertEquals(true, refused.status)
        assertEquals("This coupon code is not valid", refused.message)
        assertEquals(before.total, summary(viewModel)!!.total)

        compose.onNodeWithText("Proceed").performClick()
        StandIn.await { viewModel.paymentId.value }
        // the gateway answers unpaid: the payment screen reports the failure
        PostOrderFixture.payOnPaymentScreen(StandIn.nextActivity(activity), null)
        val nav = Navigation.findNavController(activity, R.id.renewalsNavContainer)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.renewalStatusFragment } }
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Order is on hold").assertExists() }.isSuccess }
        withRemote("diy_flow_enabled_android", """{"renewals":false}""") {
            val closed = Robolectric.buildActivity(RenewalsActivity::class.java, Intent(app, RenewalsActivity::class.java)).setup().get()
            assertTrue(closed.isFinishing)
        }
    }
}
