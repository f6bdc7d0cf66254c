/*
 * Exercises the payment module end to end. Each test creates a real payment on the server through
 * HTTP calls that mirror the cart's. It then launches PaymentActivity through PaymentModule with a
 * listener that records results, and drives option rows by inflating and binding groupie items the
 * way the recycler would. Razorpay is told beforehand which id the next payment completes with. A
 * test can then check the payload sent to it, and that the listener hears success or failure only
 * in step with the server's payment status.
 */
package com.brabevex.android.vittie

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.StandIn
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.LineItemsItem
import com.brabevex.vittie.domain.model.paymentconfig.OfferItem
import com.brabevex.vittie.domain.model.paymentconfig.TextItem
import com.brabevex.vittie.domain.util.AutopayUiFlow
import com.brabevex.vittie.domain.util.PaymentMethod
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.ui.bottomsheet.AutoPayBottomSheet
import com.brabevex.vittie.ui.bottomsheet.AutoPayConsentBottomSheet
import com.brabevex.vittie.ui.bottomsheet.BottomSheetBreakup
import com.brabevex.vittie.ui.bottomsheet.BottomSheetNetBanking
import com.brabevex.vittie.ui.bottomsheet.BottomSheetPaymentFailure
import com.brabevex.vittie.ui.bottomsheet.PaymentFailure
import com.brabevex.vittie.ui.items.AutoPayCardCompose
import com.brabevex.vittie.ui.items.PaymentEnterUpiOptionItem
import com.brabevex.vittie.ui.items.PaymentRadioItem
import com.brabevex.vittie.ui.items.SavedCardRadioItem
import com.brabevex.vittie.ui.items.TopCollapsibleItem
import com.brabevex.vittie.ui.items.payment.BreakupLineItem
import com.brabevex.vittie.ui.items.payment.CreditCardItem
import com.brabevex.vittie.ui.items.payment.NetbankingOptionItem
import com.brabevex.vittie.ui.items.payment.OtherBanksButtonItem
import com.brabevex.vittie.ui.items.payment.PayLaterItem
import com.brabevex.vittie.ui.items.payment.UpiOptionItem
import com.brabevex.vittie.ui.items.payment.WalletOptionItem
import com.brabevex.vittie.ui.listener.VittiePaymentListener
import com.brabevex.vittie.ui.model.CardDetails
import com.brabevex.vittie.ui.nocostemi.activity.NoCostEmiActivityPm
import com.brabevex.vittie.ui.payment.AutoPayConsentSwitchListener
import com.brabevex.vittie.ui.payment.AutopayFlowListener
import com.brabevex.vittie.ui.payment.AutopayFlowSwitchListener
import com.brabevex.vittie.ui.payment.AutopayInfoClickHandler
import com.brabevex.vittie.ui.payment.AutopaySwitchToManualHandler
import com.brabevex.vittie.ui.payment.AutopayVpaVerifier
import com.brabevex.vittie.ui.payment.CardDataListenerImpl
import com.brabevex.vittie.ui.payment.CardPaymentListenerImpl
import com.brabevex.vittie.ui.payment.NoCostEmiLauncher
import com.brabevex.vittie.ui.payment.PayLaterInitiatedListener
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.razorpay.Razorpay
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PaymentModuleTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val token = "panem-7-asha"
    /**
     * Entries are "success:<gateway id>:<payment id>" or "failure:<payment id>", appended by the
     * listener set in launch. assertPaid and the failure tests compare the whole list.
     */
    private val results = mutableListOf<String>()
    /**
     * Set by launch. The recreation tests use it to rebuild the same PaymentActivity.
     */
    private lateinit var controller: ActivityController<PaymentActivity>

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
    }

    /** What the cart does before launch (CartUtil.proceedToPayment): a payment for a cart with one rent item. */
    private fun createPayment(autopay: Boolean = false): String {
        // Reads the user's current cart. Its id is the path segment for every later cart call.
        val cartView = JSONObject(call("GET", "v1/carts")).getJSONObject("data").getJSONObject("cart")
        val cart = cartView.getLong("id")
        // a fresh cart each time: what earlier tests left unpaid goes
        cartView.optJSONObject("rentCart")?.optJSONArray("rentalCartItems")?.let { items ->
            for (i in 0 until items.length()) call("DELETE", "v1/carts/$cart/cartItems/" + items.getJSONObject(i).getLong("id"))
        }
        // rent products still in stock (each paid order takes one) worth the minimum order value
        fun add(id: Int) = JSONObject(call("POST", "v1/carts/$cart/cartItems", """{"id":$id,"tenure":3}""")).getBoolean("success")
        // none stops at the first product that adds. For example, if 101 adds, 104 and 105 are
        // never tried. Only when all three fail must both 107 and 108 add; otherwise check fails
        // the test.
        if (listOf(101, 104, 105).none { add(it) }) check(add(107) && add(108))
        call("PUT", "v1/carts/$cart", """{"shippingAddressId":1,"billingAddressId":1}""")
        // Autopay is set in its own PUT after the addresses. Tests passing true expect the screen
        // to open with the autopay options.
        call("PUT", "v1/carts/$cart", """{"isAutopaySelected":$autopay}""")
        val payment = JSONObject(call("POST", "v1/carts/$cart/createPayment", """{"gstin":""}"""))
        // The payment id is returned as a string, the form that launch passes to setPaymentId and
        // that paymentStatus puts in its path.
        return payment.getJSONObject("data").getJSONObject("paymentDetails").getLong("id").toString()
    }

    private fun call(method: String, path: String, body: String? = null): String {
        // Every call goes under the server's api/ path with the same token and pincode that launch
        // gives PaymentModule.
        val request = Request.Builder().url(StandIn.server.url() + "api/" + path)
            .header("x-panem-token", token).header("x-pincode", "560001")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        // use closes the response after its body is read, even when the body!! or the read throws.
        OkHttpClient().newCall(request).execute().use { return it.body!!.string() }
    }

    private fun paymentStatus(paymentId: String) =
        JSONObject(call("GET", "v1/carts/payments/$paymentId/summary")).getJSONObject("data")
            .getJSONObject("summary").getString("paymentStatus")

    /** The caller's set-up and launch (AgoraApplication init, CartUtil fields and listener, launch(1)). */
    private fun launch(paymentId: String): PaymentActivity {
        // All four setters run before launch. launchChecksWhatTheCallerSet shows that launch
        // refuses to start when the pincode is empty.
        PaymentModule.init(app, token)
        PaymentModule.setPaymentId(paymentId)
        PaymentModule.setCityId("1")
        PaymentModule.setPinCode("560001")
        PaymentModule.setPaymentListener(object : VittiePaymentListener {
            override fun onPaymentSuccess(id: String, brabevexPaymentId: String) { results += "success:$id:$brabevexPaymentId" }
            override fun onPaymentFailure(message: String, brabevexPaymentId: String) { results += "failure:$brabevexPaymentId" }
        })
        // launch only starts an intent, read back from the application's shadow. The activity is
        // then built by Robolectric from that intent.
        PaymentModule.launch(1)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, intent.component?.className)
        controller = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup()
        val activity = controller.get()
        // Waits until the view model holds the payment info, then idles the main looper so the
        // option items built from it reach itemsList and the recycler.
        StandIn.await { activity.viewModel.paymentInfo.value }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun launchChecksWhatTheCallerSet() {
        PaymentModule.init(app, token)
        PaymentModule.setPaymentId("1")
        PaymentModule.setCityId("1")
        PaymentModule.setPinCode("")
        // An empty pincode makes launch throw an IllegalStateException whose message starts with
        // "Pincode". runCatching turns the throw into a value, and no activity may have been
        // started.
        val error = runCatching { PaymentModule.launch(1) }.exceptionOrNull()
        assertTrue(error is IllegalStateException && error.message!!.startsWith("Pincode"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun paymentScreenShowsTheServersOptionsAndSummary() {
        val activity = launch(createPayment())
        val items = activity.itemsList
        assertTrue(items.any { it is CreditCardItem })
        assertTrue(items.any { it is UpiOptionItem })
        assertTrue(items.any { it.javaClass.simpleName == "NetbankingOptionItem" })
        // Counts the recycler positions whose item is a TopCollapsibleItem. Exactly one summary
        // row must be there.
        assertEquals(1, (0 until (activity.paymentRecycler.adapter!!.itemCount)).count {
            (activity.paymentRecycler.adapter as com.xwray.groupie.GroupAdapter<*>).getItem(it) is TopCollapsibleItem
        })
    }

    @Test
    fun tappingTheSummaryOpensThePriceBreakup() {
        val activity = launch(createPayment())
        val adapter = activity.paymentRecycler.adapter as GroupAdapter<*>
        val summary = (0 until adapter.itemCount).map { adapter.getItem(it) }.single { it is TopCollapsibleItem } as TopCollapsibleItem
        // The summary is bound to a new, detached view rather than one found in the recycler.
        // Clicking its card opens the breakup sheet once the looper idles.
        bind(activity.paymentRecycler, summary).findViewById<View>(R.id.topCollapsibleCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is BottomSheetBreakup })
    }

    @Test
    fun netBankingPaidAtTheGatewayIsReportedOnlyAfterTheServerConfirms() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        // This is queued before the tap: the next payment Razorpay receives completes with this
        // id.
        Razorpay.completeNextPaymentWith("pay_nb_1")
        payOnRow(activity, activity.itemsList.single { it is NetbankingOptionItem } as NetbankingOptionItem, "HDFC Bank")
        StandIn.await { results.firstOrNull() }
        assertEquals(listOf("success:pay_nb_1:$paymentId"), results)
        // By the time the listener reports success, the server must already show COMPLETED, and
        // the screen must be finishing.
        assertEquals("COMPLETED", paymentStatus(paymentId))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherBankChosenFromTheBankSheetPays() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        val rows = bind(activity.paymentRecycler, activity.itemsList.single { it is NetbankingOptionItem } as NetbankingOptionItem)
            .findViewById<RecyclerView>(R.id.paymentOptionRecycler).adapter as GroupAdapter<*>
        // The netbanking option's inner list holds exactly one OtherBanksButtonItem. Its text view
        // opens BottomSheetNetBanking.
        val otherBanks = (0 until rows.itemCount).map { rows.getItem(it) }.single { it is OtherBanksButtonItem } as OtherBanksButtonItem
        bind(activity.paymentRecycler, otherBanks).findViewById<View>(R.id.otherBanksText).performClick()
        val sheet = StandIn.await { activity.supportFragmentManager.fragments.firstOrNull { it is BottomSheetNetBanking } }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.net_banking_options_recycler)
        // Each bank row is made by the sheet list's own adapter with view type 0 and bound at its
        // position. The one row whose label matches is kept; single fails if none or more than one
        // match.
        val bank = (0 until list.adapter!!.itemCount).map { i ->
            list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, i) }.itemView
        }.single { it.findViewById<android.widget.TextView>(R.id.paymentEnterUpiMainText).text == "Yes Bank" }
        Razorpay.completeNextPaymentWith("pay_nb_other_1")
        bank.findViewById<View>(R.id.paymentEnterUpiLayout).performClick()
        assertPaid(paymentId, "pay_nb_other_1")
        // The payload's bank field holds the code of the bank picked in the sheet, not of the row
        // tapped in the option list.
        assertEquals("YESB", Razorpay.getLastPayload().getString("bank"))
    }

    private fun cardItem(activity: PaymentActivity) =
        activity.viewModel.paymentInfo.value!!.details!!.first { it?.paymentMethod == PaymentMethod.CARD.value }!!

    /** Opens the card option's form, types a card (its number runs the BIN check) and answers the Pay button. */
    private fun fillCardForm(activity: PaymentActivity, number: String, binCheck: () -> Any?): View {
        val form = bind(activity.paymentRecycler, activity.itemsList.single { it is CreditCardItem } as CreditCardItem)
        form.findViewById<View>(R.id.paymentOptionRootLayout).performClick()
        form.findViewById<EditText>(R.id.card_number).setText(number)
        // Typing the number starts the BIN check. binCheck names the value to wait for, because
        // regular and autopay payments keep their BIN results apart (cardBinCheck,
        // cardBinCheckAutopay).
        StandIn.await(done = binCheck)
        // Idling after the BIN answer lets the form apply it before the other fields are typed.
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<EditText>(R.id.card_holder_name).setText("Asha")
        form.findViewById<EditText>(R.id.card_date).setText("12/30")
        form.findViewById<EditText>(R.id.card_cvv).setText("123")
        return form.findViewById(R.id.pay_now_button)
    }

    @Test
    fun newCardPaysAfterTheBinCheck() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        val pay = fillCardForm(activity, "4111111111111111") { activity.viewModel.cardBinCheck.value }
        // The BIN result is stored on the activity with the bank code returned for this number.
        assertEquals("HDFC", activity.cardBinDataV2.bankCode)
        assertTrue(pay.isEnabled)
        Razorpay.completeNextPaymentWith("pay_card_1")
        pay.performClick()
        assertPaid(paymentId, "pay_card_1")
        // The full number reaches the gateway under the form-style key card[number].
        assertEquals("4111111111111111", Razorpay.getLastPayload().getString("card[number]"))
    }

    /** The "enter UPI id" row of the UPI option, bound as the option binds it. */
    private fun enterUpiRow(activity: PaymentActivity): View {
        val upi = activity.itemsList.first { it is UpiOptionItem } as UpiOptionItem
        val rows = bind(activity.paymentRecycler, upi).findViewById<RecyclerView>(R.id.paymentOptionRecycler).adapter as GroupAdapter<*>
        // The enter-UPI row is the last item of the UPI option's inner list, taken at itemCount -
        // 1. An empty list fails here.
        return bind(activity.paymentRecycler, rows.getItem(rows.itemCount - 1) as PaymentEnterUpiOptionItem)
    }

    @Test
    fun upiCollectChecksTheVpaAndPaysThroughRazorpay() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        val row = enterUpiRow(activity)
        val vpa = row.findViewById<EditText>(R.id.paymentEnterUpiEditText)
        val pay = row.findViewById<View>(R.id.paymentEnterUpiPayButton)
        vpa.setText("asha@bank1")
        pay.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first address gets a toast, and completeNextPaymentWith is queued only afterwards.
        // No payment can complete from that tap.
        assertEquals("Please enter valid UPI", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        Razorpay.completeNextPaymentWith("pay_upi_1")
        vpa.setText("asha@okhdfcbank")
        pay.performClick()
        assertPaid(paymentId, "pay_upi_1")
        assertEquals("asha@okhdfcbank", Razorpay.getLastPayload().getString("vpa"))
    }

    private fun method(activity: PaymentActivity, name: String) =
        activity.viewModel.paymentInfo.value!!.details!!.first { it?.paymentMethod == name }!!

    /** The caller heard of the payment and the server holds it as made. */
    private fun assertPaid(paymentId: String, razorpayId: String) {
        // Results arrive asynchronously, so the helper waits for a first entry and then requires
        // it to be the only one.
        StandIn.await { results.firstOrNull() }
        assertEquals(listOf("success:$razorpayId:$paymentId"), results)
        assertEquals("COMPLETED", paymentStatus(paymentId))
    }

    /** Runs the main looper with its clock moving, so frame callbacks (data binding, layout) run too. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** What the recycler does for a groupie row: inflate its layout and bind it. */
    private fun bind(parent: android.view.ViewGroup, item: Item<ViewHolder>): View {
        // attachToRoot is false, so the view takes the parent's layout params but stays outside
        // the recycler. Every call makes a new view.
        val view = LayoutInflater.from(parent.context).inflate(item.layout, parent, false)
        // Position 0 is passed for every item; these tests read only the bound view.
        item.bind(item.createViewHolder(view), 0)
        return view
    }

    @Test
    fun unpaidGatewayShowsTheFailureSheetAndRetryPays() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        // No completion is queued, so the gateway does not pay. The failure sheet appears, the
        // listener records a failure, and the server keeps the payment PENDING.
        payOnRow(activity, activity.itemsList.single { it is NetbankingOptionItem } as NetbankingOptionItem, "HDFC Bank")
        val sheet = StandIn.await {
            activity.supportFragmentManager.fragments.firstOrNull { it is BottomSheetPaymentFailure }
        } as BottomSheetPaymentFailure
        assertEquals(listOf("failure:$paymentId"), results)
        assertEquals("PENDING", paymentStatus(paymentId))
        // Clearing results lets assertPaid see only the retry's outcome.
        results.clear()
        Razorpay.completeNextPaymentWith("pay_retry_1")
        sheet.requireView().findViewById<View>(R.id.bt_retry).performClick()
        assertPaid(paymentId, "pay_retry_1")
        // The retry is expected to reuse the bank chosen for the failed attempt.
        assertEquals("HDFC", Razorpay.getLastPayload().getString("bank"))
    }

    @Test
    fun offerPagerOfACardRowBoundTwiceTurnsOnePageAtATime() {
        val activity = launch(createPayment())
        val info = activity.viewModel.paymentInfo.value!!
        // With two offers, the pager has pages 0 and 1.
        val card = cardItem(activity).copy(bankOffers = listOf(OfferItem(longDescription = "10% off"), OfferItem(longDescription = "5% back")))
        val item = CreditCardItem(activity, CardDataListenerImpl(activity, null, null, null), CardPaymentListenerImpl(activity, card, info),
            card, info.paymentDetails, false, activity.expansionCallback, activity.viewModel)
        val view = LayoutInflater.from(activity).inflate(item.layout, null, false)
        activity.addContentView(view, android.view.ViewGroup.LayoutParams(-1, -2))
        val holder = item.createViewHolder(view)
        item.bind(holder, 0)
        // Binding the same holder twice is the case under test. After 5100 ms of looper time the
        // pager must be on page 1, one turn from the start, rather than moved by each binding.
        item.bind(holder, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100))
        assertEquals(1, view.findViewById<androidx.viewpager.widget.ViewPager>(R.id.offerViewPager).currentItem)
    }

    @Test
    fun unknownCardBinIsAnErrorAndNoPaymentStarts() {
        val activity = launch(createPayment())
        val info = activity.viewModel.paymentInfo.value!!
        val card = cardItem(activity)
        // Only the first six digits go to the listener, together with the card's paymentConfigId.
        CardDataListenerImpl(activity, card.paymentConfigId, null, null).first6digits("999999")
        StandIn.await { activity.viewModel.cardBinCheck.value }
        assertEquals(true, activity.viewModel.cardBinCheck.value?.hasError)
        // Paying with a card of that unknown BIN must show a toast and start nothing: no listener
        // result, and no gateway payload with this number.
        CardPaymentListenerImpl(activity, card, info).onCardPaymentInitiated(card, info.paymentDetails!!,
            CardDetails("Asha", "9999991111111111", "12", "30", "123", true), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Something is not right", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(results.isEmpty())
        // The check only rules out a payload carrying this card number, so a payload left from
        // some other payment does not fail it.
        assertNull(Razorpay.getLastPayload()?.takeIf { it.optString("card[number]") == "9999991111111111" })
    }

    /** The rows of the "Saved Payment Options" item, as it binds them. */
    private fun savedRows(activity: PaymentActivity): List<Item<*>> {
        // The !! fails the test if the activity built no saved-options item.
        val rows = bind(activity.paymentRecycler, activity.savedPaymentOptionItem!!)
            .findViewById<RecyclerView>(R.id.savedPaymentOptionRecycler).adapter as GroupAdapter<*>
        return (0 until rows.itemCount).map { rows.getItem(it) }
    }

    @Test
    fun savedCardPaysWithItsTokenAndCvv() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        val card = bind(activity.paymentRecycler, savedRows(activity).single { it is SavedCardRadioItem } as SavedCardRadioItem)
        Razorpay.completeNextPaymentWith("pay_saved_card_1")
        card.findViewById<EditText>(R.id.savedCardEditText).setText("123")
        card.findViewById<View>(R.id.savedCardPayButton).performClick()
        assertPaid(paymentId, "pay_saved_card_1")
        // A saved card pays with its stored token, and the CVV typed into the row is sent as
        // card.cvv.
        assertEquals("token_hdfc_1111", Razorpay.getLastPayload().getString("token"))
        assertEquals("123", Razorpay.getLastPayload().getJSONObject("card").getString("cvv"))
    }

    @Test
    fun savedUpiPaysWithTheSavedAddress() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        val vpa = bind(activity.paymentRecycler, savedRows(activity).single { it is PaymentRadioItem } as PaymentRadioItem)
        Razorpay.completeNextPaymentWith("pay_saved_upi_1")
        vpa.findViewById<View>(R.id.paymentRadioPayButton).performClick()
        assertPaid(paymentId, "pay_saved_upi_1")
        // The saved UPI row pays with nothing typed; the payload's vpa comes from the saved
        // option.
        assertEquals("asha@okhdfcbank", Razorpay.getLastPayload().getString("vpa"))
    }

    /** A UPI app on the device: it handles upi://pay intents. */
    private fun installUpiApp() {
        val upiApp = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.upiapp"; name = "com.example.upiapp.Pay"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.upiapp" }
            }
            nonLocalizedLabel = "Example UPI"
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), upiApp)
    }

    /** The UPI option lists the device's UPI apps (Razorpay.getAppsWhichSupportUpi); taps Pay on the app's row. */
    private fun payWithUpiApp(activity: PaymentActivity) {
        val upi = activity.itemsList.first { it is UpiOptionItem } as UpiOptionItem
        val rows = bind(activity.paymentRecycler, upi).findViewById<RecyclerView>(R.id.paymentOptionRecycler).adapter as GroupAdapter<*>
        // With one app installed, the UPI option must hold exactly one PaymentRadioItem.
        val appRow = (0 until rows.itemCount).map { rows.getItem(it) }.single { it is PaymentRadioItem } as PaymentRadioItem
        bind(activity.paymentRecycler, appRow).findViewById<View>(R.id.paymentRadioPayButton).performClick()
    }

    @Test
    fun upiAppOnTheDevicePaysByIntent() {
        installUpiApp()
        val paymentId = createPayment()
        val activity = launch(paymentId)
        Razorpay.completeNextPaymentWith("pay_intent_1")
        payWithUpiApp(activity)
        assertPaid(paymentId, "pay_intent_1")
        assertEquals("com.example.upiapp", Razorpay.getLastPayload().getString("upi_app_package_name"))
        // A regular intent payment has no recurring key. The autopay test below expects recurring
        // 1 for the same path.
        assertFalse(Razorpay.getLastPayload().has("recurring"))
    }

    @Test
    fun autopayByUpiAppSetsUpTheMandateByIntent() {
        installUpiApp()
        val paymentId = createPayment(autopay = true)
        val activity = launch(paymentId)
        Razorpay.completeNextPaymentWith("pay_mandate_intent_1")
        payWithUpiApp(activity)
        assertPaid(paymentId, "pay_mandate_intent_1")
        assertEquals("com.example.upiapp", Razorpay.getLastPayload().getString("upi_app_package_name"))
        assertEquals(1, Razorpay.getLastPayload().getInt("recurring"))
    }

    /** Binds an option item as the recycler does and taps Pay on its row named [name]. */
    private fun payOnRow(activity: PaymentActivity, item: Item<ViewHolder>, name: String) {
        val rows = bind(activity.paymentRecycler, item).findViewById<RecyclerView>(R.id.paymentOptionRecycler).adapter as GroupAdapter<*>
        // Only PaymentRadioItem rows are bound, each to its own new view. The one whose main text
        // equals name is tapped, and single fails unless exactly one matches.
        val row = (0 until rows.itemCount).mapNotNull { rows.getItem(it) as? PaymentRadioItem }.map { bind(activity.paymentRecycler, it) }
            .single { it.findViewById<android.widget.TextView>(R.id.paymentEnterUpiMainText).text == name }
        row.findViewById<View>(R.id.paymentRadioPayButton).performClick()
    }

    @Test
    fun walletPaysThroughRazorpay() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        Razorpay.completeNextPaymentWith("pay_wallet_1")
        payOnRow(activity, activity.itemsList.single { it is WalletOptionItem } as WalletOptionItem, "Paytm")
        assertPaid(paymentId, "pay_wallet_1")
        assertEquals("paytm", Razorpay.getLastPayload().getString("wallet"))
    }

    @Test
    fun payLaterPaysThroughRazorpay() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        Razorpay.completeNextPaymentWith("pay_later_1")
        payOnRow(activity, activity.itemsList.single { it is PayLaterItem } as PayLaterItem, "LazyPay")
        assertPaid(paymentId, "pay_later_1")
        assertEquals("lazypay", Razorpay.getLastPayload().getString("provider"))
    }

    @Test
    fun lastOptionKeepsItsDividerHiddenAfterItCloses() {
        val activity = launch(createPayment())
        val info = activity.viewModel.paymentInfo.value!!
        val payLater = method(activity, PaymentMethod.PAY_LATER.value)
        // pay later as the list's last method: its row hides the divider
        val item = PayLaterItem(payLater, info.paymentDetails!!, true, PayLaterInitiatedListener(activity, payLater, info), activity.expansionCallback)
        activity.collapsibleItems.add(item)
        val row = bind(activity.paymentRecycler, item)
        row.findViewById<View>(R.id.paymentOptionRootLayout).performClick()
        // The two taps open and then close the row. After closing, the last option's divider must
        // still be GONE.
        row.findViewById<View>(R.id.paymentOptionRootLayout).performClick()
        assertEquals(View.GONE, row.findViewById<View>(R.id.paymentOptionDivider).visibility)
    }

    @Test
    fun breakupValueSkipsANullPiece() {
        val activity = launch(createPayment())
        // values starts with a null piece. The shown value must come from the non-null piece
        // alone: "₹100".
        val line = LineItemsItem(values = listOf(null, TextItem(value = "₹100")), key = listOf(TextItem(value = "Order total")))
        val row = bind(activity.paymentRecycler, BreakupLineItem(line, activity))
        assertEquals("₹100", row.findViewById<android.widget.TextView>(R.id.breakup_value).text.toString())
    }

    @Test
    fun autopayByCardSetsUpARecurringMandate() {
        val paymentId = createPayment(autopay = true)
        val activity = launch(paymentId)
        // Autopay card payments wait on cardBinCheckAutopay rather than cardBinCheck.
        val pay = fillCardForm(activity, "4111111111111111") { activity.viewModel.cardBinCheckAutopay.value }
        assertTrue(pay.isEnabled)
        Razorpay.completeNextPaymentWith("pay_mandate_card_1")
        pay.performClick()
        assertPaid(paymentId, "pay_mandate_card_1")
        assertEquals(1, Razorpay.getLastPayload().getInt("recurring"))
        // The payload carries recurring 1 and a customer_id, unlike the regular card payment
        // above.
        assertEquals("cust_7", Razorpay.getLastPayload().getString("customer_id"))
    }

    @Test
    fun autopayByUpiVerifiesTheVpaAndSetsUpTheMandate() {
        val paymentId = createPayment(autopay = true)
        val activity = launch(paymentId)
        // An autopay cart opens the screen on AUTOPAY_PAYMENT_OPTIONS, and PaymentModule reports
        // an autopay payment.
        assertEquals(PaymentOptions.AUTOPAY_PAYMENT_OPTIONS, activity.viewModel.paymentOptionToDisplay.value)
        assertTrue(PaymentModule.getIsAutopayPayment())
        // the autopay UPI option's "enter UPI id" row: Pay verifies the id, a verified id starts the mandate
        val enter = enterUpiRow(activity)
        val vpa = enter.findViewById<EditText>(R.id.paymentEnterUpiEditText)
        val pay = enter.findViewById<View>(R.id.paymentEnterUpiPayButton)
        vpa.setText("asha@unknownbank")
        pay.performClick()
        // The first address is verified as not eligible for autopay. The status layout shows, Pay
        // turns off, and nothing is paid.
        assertEquals(false, StandIn.await { activity.viewModel.verifyVpaCheck.value }.first?.autoPay?.eligible)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, enter.findViewById<View>(R.id.paymentEnterUpiStatusLayout).visibility)
        assertFalse(pay.isEnabled)
        assertTrue(results.isEmpty())
        Razorpay.completeNextPaymentWith("pay_mandate_upi_1")
        // Changing the text must turn Pay back on, since the next tap is expected to pay.
        vpa.setText("asha@okhdfcbank")
        pay.performClick()
        assertPaid(paymentId, "pay_mandate_upi_1")
        assertEquals(1, Razorpay.getLastPayload().getInt("recurring"))
        assertEquals("asha@okhdfcbank", Razorpay.getLastPayload().getString("vpa"))
    }

    @Test
    fun autopayUpiRowBoundAgainStartsOnePayment() {
        val activity = launch(createPayment(autopay = true))
        val paid = mutableListOf<String>()
        val item = PaymentEnterUpiOptionItem(activity, activity.viewModel, method(activity, PaymentMethod.UPI.value), { _, _ -> }, {},
            { vpa, _ -> paid += vpa }, true, AutopayVpaVerifier(activity))
        bind(activity.paymentRecycler, item)
        // The item is bound to two views, and only the second is used. One tap must reach the pay
        // callback exactly once.
        val row = bind(activity.paymentRecycler, item)
        row.findViewById<EditText>(R.id.paymentEnterUpiEditText).setText("asha@okhdfcbank")
        row.findViewById<View>(R.id.paymentEnterUpiPayButton).performClick()
        StandIn.await { activity.viewModel.verifyVpaCheck.value }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("asha@okhdfcbank"), paid)
    }

    @Test
    fun enabledRowBoundWhereADisabledRowWasCanPay() {
        val activity = launch(createPayment())
        // The fifth argument marks the row disabled. Both rows below are bound into one shared
        // view.
        fun row(name: String, disabled: Boolean) = PaymentRadioItem(name, null, null, name, disabled, 0, {}, { _, _ -> }, {})
        val view = LayoutInflater.from(activity).inflate(R.layout.item_payment_radio, activity.paymentRecycler, false)
        row("Down Bank", true).let { it.bind(it.createViewHolder(view), 0) }
        row("Up Bank", false).let { it.bind(it.createViewHolder(view), 0) }
        // Binding the enabled row over the disabled one must turn the Pay button back on.
        assertTrue(view.findViewById<View>(R.id.paymentRadioPayButton).isEnabled)
    }

    @Test
    fun autopaySheetsSwitchBetweenAutopayAndManualOptions() {
        val activity = launch(createPayment(autopay = true))
        val info = activity.viewModel.paymentInfo.value!!
        val adapter = activity.paymentRecycler.adapter as GroupAdapter<*>
        assertTrue((0 until adapter.itemCount).any { adapter.getItem(it) is AutoPayCardCompose })
        // Waits for a fragment of the given class and casts it to that type.
        fun <T> shown(type: Class<T>): T = type.cast(StandIn.await {
            activity.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }
        })
        // the pitch's info icon: the explainer, whose "switch to manual" shows the regular options
        AutopayInfoClickHandler(info, activity)(AutopayUiFlow.NEWORDER)
        // The explainer's switch to manual turns autopay off and brings back the regular options,
        // netbanking among them.
        AutopaySwitchToManualHandler(activity, AutopayUiFlow.NEWORDER)(shown(AutoPayBottomSheet::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(PaymentModule.getIsAutopayPayment())
        assertTrue(activity.itemsList.any { it is NetbankingOptionItem })
        // the pitch's switch: autopay options again
        AutopayFlowSwitchListener(activity)(AutopayUiFlow.NEWORDER)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PaymentModule.getIsAutopayPayment())
        // Switching back to autopay removes netbanking from itemsList again.
        assertFalse(activity.itemsList.any { it is NetbankingOptionItem })
        // know more on a renewal: the consent sheet, which can also switch to manual
        AutopayFlowListener(info, activity)(AutopayUiFlow.RENEWALS)
        AutoPayConsentSwitchListener(activity)(shown(AutoPayConsentBottomSheet::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        // On the renewal flow, switching from the consent sheet sets PAYMENT_OPTIONS as the
        // options to display.
        assertEquals(PaymentOptions.PAYMENT_OPTIONS, activity.viewModel.paymentOptionToDisplay.value)
        assertFalse(PaymentModule.getIsAutopayPayment())
    }

    @Test
    fun autopaySheetsCloseWhenThePaymentScreenIsRecreated() {
        val activity = launch(createPayment(autopay = true))
        AutopayFlowListener(activity.viewModel.paymentInfo.value, activity)(AutopayUiFlow.NEWORDER)
        StandIn.await { activity.supportFragmentManager.fragments.firstOrNull { it is AutoPayBottomSheet } }
        // recreate rebuilds the activity through the same controller. The autopay sheet shown
        // before must not come back in the new instance.
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(again.supportFragmentManager.fragments.any { it is AutoPayBottomSheet })
        // The consent sheet is opened on the recreated instance, so the next recreate checks it
        // the same way.
        AutopayFlowListener(again.viewModel.paymentInfo.value, again)(AutopayUiFlow.RENEWALS)
        StandIn.await { again.supportFragmentManager.fragments.firstOrNull { it is AutoPayConsentBottomSheet } }
        val third = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(third.supportFragmentManager.fragments.any { it is AutoPayConsentBottomSheet })
    }

    @Test
    fun failureAndBankSheetsCloseWhenThePaymentScreenIsRecreated() {
        val activity = launch(createPayment())
        payOnRow(activity, activity.itemsList.single { it is NetbankingOptionItem } as NetbankingOptionItem, "HDFC Bank")
        StandIn.await { activity.supportFragmentManager.fragments.firstOrNull { it is BottomSheetPaymentFailure } }
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(again.supportFragmentManager.fragments.any { it is BottomSheetPaymentFailure })
        val rows = bind(again.paymentRecycler, again.itemsList.single { it is NetbankingOptionItem } as NetbankingOptionItem)
            .findViewById<RecyclerView>(R.id.paymentOptionRecycler).adapter as GroupAdapter<*>
        val otherBanks = (0 until rows.itemCount).map { rows.getItem(it) }.single { it is OtherBanksButtonItem } as OtherBanksButtonItem
        bind(again.paymentRecycler, otherBanks).findViewById<View>(R.id.otherBanksText).performClick()
        StandIn.await { again.supportFragmentManager.fragments.firstOrNull { it is BottomSheetNetBanking } }
        val third = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(third.supportFragmentManager.fragments.any { it is BottomSheetNetBanking })
    }

    @Test
    fun paymentFailureSheetShowsTheMessageItIsGivenAndIsShownAgainWhenThePaymentScreenIsRecreated() {
        val activity = launch(createPayment())
        PaymentFailure("Card declined by the bank").show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.single { it is PaymentFailure }
        assertEquals("Card declined by the bank", sheet.requireView().findViewById<android.widget.TextView>(R.id.tv_subtitle).text.toString())
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Unlike the autopay, failure and bank sheets, a PaymentFailure sheet is restored in the
        // recreated activity.
        assertTrue(again.supportFragmentManager.fragments.any { it is PaymentFailure })
    }

    @Test
    fun noCostEmiPaysThroughBankPlanSummaryAndCard() {
        val paymentId = createPayment()
        val activity = launch(paymentId)
        val info = activity.viewModel.paymentInfo.value!!
        /** One EMI attempt: bank, its no-cost plan (3 months), the summary, the card; the result goes back to the payment screen. */
        fun emiAttempt(razorpayId: String?) {
            NoCostEmiLauncher(activity, method(activity, PaymentMethod.EMI.value), info).invoke()
            val started = shadowOf(activity).nextStartedActivityForResult
            // The EMI screen is started for a result with request code 420; receiveResult later
            // answers that start.
            assertEquals(420, started.requestCode)
            val nce = Robolectric.buildActivity(NoCostEmiActivityPm::class.java, started.intent).setup().get()
            settle()
            fun click(id: Int) { nce.findViewById<View>(id).performClick(); settle() }
            fun pickFirst(listId: Int, rowId: Int) {
                val list = nce.findViewById<ListView>(listId)
                assertTrue(list.adapter.count > 0)
                // A row not yet laid out is taken from the adapter directly. Its pending bindings
                // run so that its click target is set up before the click.
                val row = list.getChildAt(0) ?: list.adapter.getView(0, null, list)
                androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(row)?.executePendingBindings()
                row.findViewById<View>(rowId).performClick()
                settle()
            }
            pickFirst(R.id.credit_cards_list, R.id.bank_layout)
            pickFirst(R.id.no_cost_list, R.id.emi_option_root_layout)
            click(R.id.button_continue)
            click(R.id.emi_summary_button_continue)
            nce.findViewById<EditText>(R.id.etCardNumber).setText("4111111111111111")
            val emi = androidx.lifecycle.ViewModelProvider(nce)[com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm::class.java]
            // The EMI screen runs its own BIN check, and it must report emi true for this number
            // before the card details are typed.
            assertEquals(true, StandIn.await { emi.cardBinCheck.value }.emi)
            nce.findViewById<EditText>(R.id.nameOnCardEC).setText("Asha")
            nce.findViewById<EditText>(R.id.cardDate).setText("12/30")
            nce.findViewById<EditText>(R.id.cvv_number).setText("123")
            StandIn.await { nce.findViewById<View>(R.id.card_button_continue).takeIf { it.isEnabled } }
            // A null id queues no completion, which gives the unpaid attempt. Either way the EMI
            // screen must finish with RESULT_OK.
            razorpayId?.let { Razorpay.completeNextPaymentWith(it) }
            nce.findViewById<View>(R.id.card_button_continue).performClick()
            StandIn.await { nce.isFinishing.takeIf { it } }
            assertEquals("emi", Razorpay.getLastPayload().getString("method"))
            assertEquals(3, Razorpay.getLastPayload().getInt("emi_duration"))
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(nce).resultCode)
            // Robolectric does not deliver activity results by itself. receiveResult hands the EMI
            // screen's code and intent to the payment activity, which then reports to the
            // listener.
            shadowOf(activity).receiveResult(started.intent, shadowOf(nce).resultCode, shadowOf(nce).resultIntent)
        }
        // unpaid at the gateway: the caller hears of the failure, the sheet offers no retry
        emiAttempt(null)
        val sheet = StandIn.await {
            activity.supportFragmentManager.fragments.firstOrNull { it is BottomSheetPaymentFailure }
        } as BottomSheetPaymentFailure
        // This failure sheet hides retry, unlike the one after a netbanking failure.
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.bt_retry).visibility)
        assertEquals(listOf("failure:$paymentId"), results)
        assertEquals("PENDING", paymentStatus(paymentId))
        results.clear()
        // paid: the payment screen has the server confirm it
        emiAttempt("pay_emi_1")
        assertPaid(paymentId, "pay_emi_1")
    }

    @Test
    fun emiCardContinueFollowsTheBinAnswerOfAChangedCard() {
        val activity = launch(createPayment())
        NoCostEmiLauncher(activity, method(activity, PaymentMethod.EMI.value), activity.viewModel.paymentInfo.value!!).invoke()
        val nce = Robolectric.buildActivity(NoCostEmiActivityPm::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        settle()
        // Makes the same picks as emiAttempt, written inline: the first bank, then the first
        // no-cost plan.
        for ((listId, rowId) in listOf(R.id.credit_cards_list to R.id.bank_layout, R.id.no_cost_list to R.id.emi_option_root_layout)) {
            val list = nce.findViewById<ListView>(listId)
            val row = list.getChildAt(0) ?: list.adapter.getView(0, null, list)
            androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(row)?.executePendingBindings()
            row.findViewById<View>(rowId).performClick()
            settle()
        }
        for (id in listOf(R.id.button_continue, R.id.emi_summary_button_continue)) { nce.findViewById<View>(id).performClick(); settle() }
        val emi = androidx.lifecycle.ViewModelProvider(nce)[com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm::class.java]
        val number = nce.findViewById<EditText>(R.id.etCardNumber)
        number.setText("4111111111111111")
        // The first card's BIN answer is kept so the next one can be told apart from it by
        // identity.
        val supported = StandIn.await { emi.cardBinCheck.value }
        nce.findViewById<EditText>(R.id.nameOnCardEC).setText("Asha")
        nce.findViewById<EditText>(R.id.cardDate).setText("12/30")
        nce.findViewById<EditText>(R.id.cvv_number).setText("123")
        val pay = StandIn.await { nce.findViewById<View>(R.id.card_button_continue).takeIf { it.isEnabled } }
        // another card, of a bank without EMI: its BIN answer turns continue off
        number.setText("5105105105105100")
        // The wait skips the earlier answer with !==, so it ends only when the changed number's
        // own BIN result arrives. That result must report emi false, and continue must turn off.
        assertEquals(false, StandIn.await { emi.cardBinCheck.value?.takeIf { it !== supported } }.emi)
        assertFalse(pay.isEnabled)
    }
}
