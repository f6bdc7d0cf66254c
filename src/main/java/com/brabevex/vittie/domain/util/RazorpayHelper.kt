/*
 * Builds Razorpay payment requests for each payment method and hands them to the Razorpay SDK
 * inside a WebView. The flow runs in three steps. First, a mapTo* function turns the app's
 * PaymentDetails plus method-specific input into a typed model, filling defaults for missing
 * fields. Next, the matching get*Data function flattens that model into a JSONObject with
 * Razorpay's keys and attaches a notes object from makeNoteObject. Last, startRazorPayPayment or
 * startRazorPayUpiPayment records an initiated event, binds a fresh Razorpay client to the WebView
 * and submits the JSON. The object holds no mutable state, so calls from different screens do not
 * affect each other.
 */
package com.brabevex.vittie.domain.util

import android.app.Activity
import android.util.Log
import android.webkit.WebView
import androidx.core.view.isVisible

import com.brabevex.vittie.domain.model.paymentconfig.EmiItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.helper.EventHelper
import com.brabevex.vittie.ui.model.CardDetails
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.model.PaymentInitiatedEvent
import com.brabevex.vittie.ui.model.RazorpayCard
import com.brabevex.vittie.ui.model.RazorpayEmi
import com.brabevex.vittie.ui.model.RazorpayNetBanking
import com.brabevex.vittie.ui.model.RazorpayPayLater
import com.brabevex.vittie.ui.model.RazorpaySavedCard
import com.brabevex.vittie.ui.model.RazorpayUpi
import com.brabevex.vittie.ui.model.RazorpayUpiAutopay
import com.brabevex.vittie.ui.model.RazorpayUpiAutopayIntent
import com.brabevex.vittie.ui.model.RazorpayUpiIntent
import com.brabevex.vittie.ui.model.RazorpayWallet
import com.brabevex.vittie.ui.model.SavedCardDetails
import com.razorpay.PaymentResultListener
import com.razorpay.Razorpay

import org.json.JSONObject

/**
 * Stateless singleton: every function works only on its arguments, and the only stored value is
 * the log tag.
 */
internal object RazorpayHelper {

    /**
     * Tag for the Log.e calls in the start and card builder functions.
     */
    private const val TAG = "RazorpayHelper"

    /**
     * Runs the same steps as startRazorPayPayment; the payload decides which UPI flow Razorpay
     * performs.
     */
    fun startRazorPayUpiPayment(
        context: Activity,
        webView: WebView,
        payload: JSONObject,
        key: String,
        listener: PaymentResultListener,
        paymentInitiatedEvent: PaymentInitiatedEvent
    ) {
        try {
            // The analytics event is sent before the client is built, so it is recorded even if
            // construction or submit then throws.
            EventHelper.paymentInitiatedEvent(paymentInitiatedEvent)
            // A new client is created on each call and not kept, so nothing from an earlier
            // payment is reused.
            val co = Razorpay(context, key)
            // The WebView is attached and shown before submit so the SDK has a visible surface to
            // render the payment page in.
            co.setWebView(webView)
            webView.isVisible = true
            // The outcome reaches the caller only through the listener's success or error
            // callbacks, not through a return value.
            co.submit(payload, listener)
        } catch (e: Exception) {
            // Any exception is logged and swallowed. The listener is not invoked from here, so the
            // caller gets no callback for this failure, and the WebView may already be visible.
            Log.e(TAG, "Error making razorpay payment details", e)
        }
    }

    /**
     * Generic entry point for card, saved card, EMI, net banking, wallet, pay-later and VPA
     * payloads built below.
     */
    fun startRazorPayPayment(
        context: Activity,
        webView: WebView,
        payload: JSONObject,
        key: String,
        listener: PaymentResultListener,
        paymentInitiatedEvent: PaymentInitiatedEvent
    ) {
        try {
            EventHelper.paymentInitiatedEvent(paymentInitiatedEvent)
            val co = Razorpay(context, key)
            co.setWebView(webView)
            webView.isVisible = true
            co.submit(payload, listener)
        } catch (e: Exception) {
            Log.e(TAG, "Error making razorpay payment details", e)
        }
    }

    /**
     * Card fields are written as flat keys in bracket notation ("card[number]") rather than as a
     * nested object. If a put throws, the error is logged and the partly filled object is still
     * returned.
     */
    fun getRazorpayCardData(
        paymentDetails: RazorpayCard,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        try {
            razorPayPaymentDetails.put("card[name]", paymentDetails.cardName)
            razorPayPaymentDetails.put("card[number]", paymentDetails.cardNumber)
            razorPayPaymentDetails.put("card[expiry_month]", paymentDetails.cardExpiryMonth)
            razorPayPaymentDetails.put("card[expiry_year]", paymentDetails.cardExpiryYear)
            razorPayPaymentDetails.put("card[cvv]", paymentDetails.cardCvv)
            razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
            razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
            razorPayPaymentDetails.put("currency", paymentDetails.currency)
            razorPayPaymentDetails.put("email", paymentDetails.email)
            razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
            razorPayPaymentDetails.put("method", paymentDetails.method)
            // offer_id is sent only when bankOfferId was given and is not blank. For example, null
            // or "" omits the key, while any other string includes it.
            if (paymentDetails.offerId.isNullOrEmpty().not()) {
                razorPayPaymentDetails.put("offer_id", paymentDetails.offerId)
            }
            // Notes go in last, so a failure on an earlier put leaves the payload without notes.
            razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        } catch (e: Exception) {
            Log.e(TAG, "Error constructing razorpay payment details", e)
        }
        return razorPayPaymentDetails
    }

    /**
     * Same card keys as getRazorpayCardData, plus customer_id and recurring, and without offer_id.
     * It expects a model from mapToRazorpayCardAutopay, where recurring defaults to 1.
     */
    fun getRazorpayCardAutopayData(
        paymentDetails: RazorpayCard,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        try {
            razorPayPaymentDetails.put("card[name]", paymentDetails.cardName)
            razorPayPaymentDetails.put("card[number]", paymentDetails.cardNumber)
            razorPayPaymentDetails.put("card[expiry_month]", paymentDetails.cardExpiryMonth)
            razorPayPaymentDetails.put("card[expiry_year]", paymentDetails.cardExpiryYear)
            razorPayPaymentDetails.put("card[cvv]", paymentDetails.cardCvv)
            razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
            razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
            razorPayPaymentDetails.put("customer_id", paymentDetails.customerId)
            razorPayPaymentDetails.put("currency", paymentDetails.currency)
            razorPayPaymentDetails.put("email", paymentDetails.email)
            razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
            razorPayPaymentDetails.put("method", paymentDetails.method)
            // recurring is always written here, unlike in the UPI autopay builders, which skip it
            // when null.
            razorPayPaymentDetails.put("recurring", paymentDetails.recurring)
            razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        } catch (e: Exception) {
            Log.e(TAG, "Error constructing razorpay payment details", e)
        }
        return razorPayPaymentDetails
    }

    /**
     * Saved-card payloads identify the card by token instead of number, and the CVV is nested
     * under a "card" object rather than a "card[cvv]" key.
     */
    fun getRazorpaySavedCardData(
        paymentDetails: RazorpaySavedCard,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        try {
            razorPayPaymentDetails.put("token", paymentDetails.token)
            val cardObject = JSONObject().put("cvv", paymentDetails.cardCvv)
            razorPayPaymentDetails.put("card", cardObject)
            // Here the amount is written as its string form, whereas every other builder puts the
            // value unchanged.
            razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa.toString())
            razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
            razorPayPaymentDetails.put("customer_id", paymentDetails.customerId)
            razorPayPaymentDetails.put("currency", paymentDetails.currency)
            razorPayPaymentDetails.put("email", paymentDetails.email)
            razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
            razorPayPaymentDetails.put("method", paymentDetails.method)
            razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        } catch (e: Exception) {
            Log.e(TAG, "Error constructing razorpay payment details", e)
        }
        return razorPayPaymentDetails
    }

    /**
     * This builder and the ones after it have no try/catch, so an exception from put reaches the
     * caller instead of yielding a partial object.
     */
    fun getRazorpayUpiIntentData(
        paymentDetails: RazorpayUpiIntent,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
        razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
        razorPayPaymentDetails.put("currency", paymentDetails.currency)
        razorPayPaymentDetails.put("email", paymentDetails.email)
        razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
        razorPayPaymentDetails.put("method", paymentDetails.method)
        // mapToRazorpayUpiIntent always sets flow to "intent". upi_app_package_name then names the
        // UPI app chosen by the user.
        razorPayPaymentDetails.put("_[flow]", paymentDetails.flow)
        razorPayPaymentDetails.put("upi_app_package_name", paymentDetails.upiAppPackage)
        razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        return razorPayPaymentDetails
    }

    /**
     * Adds customer_id and optional recurring to the UPI intent payload.
     */
    fun getRazorpayUpiAutopayIntentData(
        paymentDetails: RazorpayUpiAutopayIntent,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
        razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
        razorPayPaymentDetails.put("currency", paymentDetails.currency)
        razorPayPaymentDetails.put("email", paymentDetails.email)
        razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
        razorPayPaymentDetails.put("method", paymentDetails.method)
        razorPayPaymentDetails.put("_[flow]", paymentDetails.flow)
        razorPayPaymentDetails.put("upi_app_package_name", paymentDetails.upiAppPackage)
        razorPayPaymentDetails.put("customer_id", paymentDetails.customerId)
        // recurring is added only when non-null. A null from the mapper leaves the key out
        // entirely instead of writing a JSON null.
        paymentDetails.recurring?.let {
            razorPayPaymentDetails.put("recurring", it)
        }
        razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        return razorPayPaymentDetails
    }

    /**
     * The bank identifier passed to mapToRazorpayNetBanking is sent unchanged under "bank".
     */
    fun getRazorpayNetBankingData(
        paymentDetails: RazorpayNetBanking,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
        razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
        razorPayPaymentDetails.put("currency", paymentDetails.currency)
        razorPayPaymentDetails.put("email", paymentDetails.email)
        razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
        razorPayPaymentDetails.put("method", paymentDetails.method)
        razorPayPaymentDetails.put("bank", paymentDetails.bank)
        razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        return razorPayPaymentDetails
    }

    /**
     * The wallet identifier passed to mapToRazorpayWallet is sent unchanged under "wallet".
     */
    fun getRazorpayWalletData(
        paymentDetails: RazorpayWallet,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
        razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
        razorPayPaymentDetails.put("currency", paymentDetails.currency)
        razorPayPaymentDetails.put("email", paymentDetails.email)
        razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
        razorPayPaymentDetails.put("method", paymentDetails.method)
        razorPayPaymentDetails.put("wallet", paymentDetails.wallet)
        razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        return razorPayPaymentDetails
    }

    /**
     * Collect flow: the user's VPA goes under "vpa", and no app package or flow key is set.
     */
    fun getRazorpayUpiData(paymentDetails: RazorpayUpi, notesMeta: NotesMeta): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
        razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
        razorPayPaymentDetails.put("currency", paymentDetails.currency)
        razorPayPaymentDetails.put("email", paymentDetails.email)
        razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
        razorPayPaymentDetails.put("method", paymentDetails.method)
        razorPayPaymentDetails.put("vpa", paymentDetails.vpa)
        razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        return razorPayPaymentDetails
    }

    /**
     * VPA payload plus customer_id, with recurring added only when non-null.
     */
    fun getRazorpayUpiAutopayData(
        paymentDetails: RazorpayUpiAutopay,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
        razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
        razorPayPaymentDetails.put("currency", paymentDetails.currency)
        razorPayPaymentDetails.put("email", paymentDetails.email)
        razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
        razorPayPaymentDetails.put("method", paymentDetails.method)
        razorPayPaymentDetails.put("vpa", paymentDetails.vpa)
        razorPayPaymentDetails.put("customer_id", paymentDetails.customerId)
        paymentDetails.recurring?.let {
            razorPayPaymentDetails.put("recurring", it)
        }
        razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        return razorPayPaymentDetails
    }

    /**
     * The provider string from mapToRazorpayPayLater is sent under "provider".
     */
    fun getRazorpayPayLaterData(
        paymentDetails: RazorpayPayLater,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
        razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
        razorPayPaymentDetails.put("currency", paymentDetails.currency)
        razorPayPaymentDetails.put("email", paymentDetails.email)
        razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
        razorPayPaymentDetails.put("method", paymentDetails.method)
        razorPayPaymentDetails.put("provider", paymentDetails.provider)
        razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        return razorPayPaymentDetails
    }

    /**
     * Uses the same flat card keys as the card builder, plus emi_duration. The amount comes from
     * the EMI item, not from PaymentDetails.
     */
    fun getRazorpayEmiData(
        paymentDetails: RazorpayEmi,
        notesMeta: NotesMeta
    ): JSONObject {
        val razorPayPaymentDetails = JSONObject()
        razorPayPaymentDetails.put("card[name]", paymentDetails.cardName)
        razorPayPaymentDetails.put("card[number]", paymentDetails.cardNumber)
        razorPayPaymentDetails.put("card[expiry_month]", paymentDetails.cardExpiryMonth)
        razorPayPaymentDetails.put("card[expiry_year]", paymentDetails.cardExpiryYear)
        razorPayPaymentDetails.put("card[cvv]", paymentDetails.cardCvv)
        razorPayPaymentDetails.put("amount", paymentDetails.amountInPaisa)
        razorPayPaymentDetails.put("order_id", paymentDetails.orderId)
        razorPayPaymentDetails.put("currency", paymentDetails.currency)
        razorPayPaymentDetails.put("email", paymentDetails.email)
        razorPayPaymentDetails.put("contact", paymentDetails.contactNumber)
        razorPayPaymentDetails.put("method", paymentDetails.method)
        // The tenure is taken from the selected EmiItem by mapToRazorpayEmi.
        razorPayPaymentDetails.put("emi_duration", paymentDetails.duration)
        // offerId is non-null here, so only the empty string omits offer_id.
        if (paymentDetails.offerId.isNotEmpty()) {
            razorPayPaymentDetails.put("offer_id", paymentDetails.offerId)
        }
        razorPayPaymentDetails.put("notes", makeNoteObject(notesMeta))
        return razorPayPaymentDetails
    }

    /**
     * Every payload builder calls this helper, so all payloads carry the same six note keys. Key
     * spelling and case are sent exactly as written, for example "PaymentsSDK" holds
     * vittieVersion.
     */
    private fun makeNoteObject(notesMeta: NotesMeta): JSONObject {
        val notesObject = JSONObject()
        notesObject.put("payment_id", notesMeta.paymentId)
        notesObject.put("Moriarty", notesMeta.moriarty)
        notesObject.put("PaymentsSDK", notesMeta.vittieVersion)
        notesObject.put("brand", notesMeta.brand)
        notesObject.put("model", notesMeta.model)
        notesObject.put("sdk", notesMeta.sdk)
        return notesObject
    }

    /**
     * Missing PaymentDetails fields get fixed fallbacks: amount 999999999, currency "INR", and ""
     * for email, contact and customer id. recurring is fixed at 0, and offerId stays null unless
     * bankOfferId is passed.
     */
    fun mapToRazorpayCard(
        card: CardDetails,
        paymentDetails: PaymentDetails,
        orderId: String,
        bankOfferId: String? = null
    ): RazorpayCard {
        return RazorpayCard(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "card",
            cardName = card.cardName,
            cardNumber = card.cardNumber,
            cardExpiryMonth = card.cardExpiryMonth,
            cardExpiryYear = card.cardExpiryYear,
            cardCvv = card.cardCvv,
            shouldSave = card.shouldSave,
            recurring = 0,
            customerId = paymentDetails.customerIdentifier ?: "",
            offerId = bankOfferId
        )
    }

    /**
     * Unlike mapToRazorpayCard, customerId comes from the argument, not from PaymentDetails, and
     * recurring defaults to 1. No offer id is passed, so getRazorpayCardAutopayData never sends
     * one.
     */
    fun mapToRazorpayCardAutopay(
        card: CardDetails,
        paymentDetails: PaymentDetails,
        orderId: String,
        customerId: String,
        recurring:Int = 1
    ): RazorpayCard {
        return RazorpayCard(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "card",
            cardName = card.cardName,
            cardNumber = card.cardNumber,
            cardExpiryMonth = card.cardExpiryMonth,
            cardExpiryYear = card.cardExpiryYear,
            cardCvv = card.cardCvv,
            shouldSave = card.shouldSave,
            recurring = recurring,
            customerId = customerId
        )
    }

    /**
     * Only the token and CVV come from the saved card. The customerId argument must match the
     * customer the token belongs to for Razorpay to resolve it.
     */
    fun mapToRazorpaySavedCard(
        savedCard: SavedCardDetails,
        customerId: String,
        paymentDetails: PaymentDetails,
        orderId: String
    ): RazorpaySavedCard {
        return RazorpaySavedCard(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "card",
            token = savedCard.token,
            cardCvv = savedCard.cvv,
            customerId = customerId
        )
    }

    /**
     * Sets method "upi" and flow "intent", so the payload targets the app named by
     * selectedPackage.
     */
    fun mapToRazorpayUpiIntent(
        selectedPackage: String,
        paymentDetails: PaymentDetails,
        orderId: String
    ): RazorpayUpiIntent {
        return RazorpayUpiIntent(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "upi",
            flow = "intent",
            upiAppPackage = selectedPackage
        )
    }

    /**
     * recurring may be null; getRazorpayUpiAutopayIntentData then omits the key.
     */
    fun mapToRazorpayUpiAutopayIntent(
        selectedPackage: String,
        recurring: Int?,
        customerId: String,
        paymentDetails: PaymentDetails,
        orderId: String
    ): RazorpayUpiAutopayIntent {
        return RazorpayUpiAutopayIntent(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "upi",
            flow = "intent",
            upiAppPackage = selectedPackage,
            customerId = customerId,
            recurring = recurring
        )
    }

    /**
     * Sets method "netbanking". The amount falls back to 999999999 when amountInPaises is null, as
     * in the other mappers.
     */
    fun mapToRazorpayNetBanking(
        bank: String,
        paymentDetails: PaymentDetails,
        orderId: String
    ): RazorpayNetBanking {
        return RazorpayNetBanking(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "netbanking",
            bank = bank
        )
    }

    /**
     * Sets method "wallet" and passes the wallet identifier through unchanged.
     */
    fun mapToRazorpayWallet(
        wallet: String,
        paymentDetails: PaymentDetails,
        orderId: String
    ): RazorpayWallet {
        return RazorpayWallet(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "wallet",
            wallet = wallet
        )
    }

    /**
     * Sets method "upi" with no flow, so the payload carries the VPA instead of an app package.
     */
    fun mapToRazorpayUpi(
        vpa: String,
        paymentDetails: PaymentDetails,
        orderId: String
    ): RazorpayUpi {
        return RazorpayUpi(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "upi",
            vpa = vpa
        )
    }

    /**
     * Same as mapToRazorpayUpi, plus customerId and a nullable recurring that is passed through as
     * given.
     */
    fun mapToRazorpayUpiAutopay(
        vpa: String,
        recurring: Int?,
        customerId: String,
        paymentDetails: PaymentDetails,
        orderId: String
    ): RazorpayUpiAutopay {
        return RazorpayUpiAutopay(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "upi",
            vpa = vpa,
            customerId = customerId,
            recurring = recurring
        )
    }

    /**
     * Sets method "paylater" and passes the provider string through unchanged.
     */
    fun mapToRazorpayPayLater(
        provider: String,
        paymentDetails: PaymentDetails,
        orderId: String
    ): RazorpayPayLater {
        return RazorpayPayLater(
            amountInPaisa = paymentDetails.amountInPaises ?: 999999999,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "paylater",
            provider = provider
        )
    }

    /**
     * The amount is taken from emiItem.originalPaymentAmountPaisa, so there is no 999999999
     * fallback and amountInPaises is ignored. No customer id or save flag is carried over from the
     * card.
     */
    fun mapToRazorpayEmi(
        card: CardDetails,
        paymentDetails: PaymentDetails,
        orderId: String,
        emiItem: EmiItem
    ): RazorpayEmi {
        return RazorpayEmi(
            amountInPaisa = emiItem.originalPaymentAmountPaisa,
            orderId = orderId,
            currency = paymentDetails.currency ?: "INR",
            email = paymentDetails.billingEmail ?: "",
            contactNumber = paymentDetails.billingTelephoneNumber ?: "",
            method = "emi",
            duration = emiItem.tenure,
            cardName = card.cardName,
            cardNumber = card.cardNumber,
            cardExpiryMonth = card.cardExpiryMonth,
            cardExpiryYear = card.cardExpiryYear,
            cardCvv = card.cardCvv,
            offerId = emiItem.offerId
        )
    }
}
