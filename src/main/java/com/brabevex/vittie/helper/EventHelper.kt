/*
 * Builds analytics property maps for the payment screens and sends each one through
 * PaymentModule.sendEvent under a fixed event name. Each public event method starts a fresh
 * HashMap and fills the common keys (tenant id, a fixed medium of "android", city). It then adds
 * its screen-specific fields, turns the amount into a Double and lowercases the flow. Last,
 * setEventsFromList merges in the supplied extra attributes before the send. The object keeps no
 * state between calls, so the methods can be called in any order.
 */
package com.brabevex.vittie.helper

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.EventAttributesItems
import com.brabevex.vittie.ui.model.PaymentInitiatedEvent
import java.util.Locale

object EventHelper {
    private const val SCREEN_NAME = "screen_name"

    // Common Keys
    private const val TENANT_ID = "tenant_id"
    /**
     * Every event method writes this key with MEDIUM_VALUE, so all events built here report
     * "android" unless an extra attribute with the same key replaces it.
     */
    private const val MEDIUM_KEY = "medium"
    private const val MEDIUM_VALUE = "android"
    /**
     * Unlike the other property keys this one starts with a capital letter, so whatever reads
     * these events must match "City" exactly.
     */
    private const val CITY = "City"
    private const val CARD_TYPE = "card_type"
    private const val OPTION_SOURCE = "option_source"
    private const val PAYMENT_VALUE = "payment_value"
    private const val EMI_TENURE = "emi_tenure"
    private const val EMI_INTEREST = "emi_interest"

    private const val FLOW = "flow"


    const val SOURCE = "source"

    // Event Names
    private const val PAYMENT_SUMMARY_PAGE_LOADED_EVENT = "Payment Page Loaded"
    private const val PAYMENT_SUMMARY_DETAILS_LOADED_EVENT = "Payment Summary Details Loaded"
    private const val EMI_BANK_SELECTION_PAGE_OPENED_EVENT = "EMI Bank Selection Page Opened"
    private const val EMI_TnC_VIEWED_EVENT = "EMI T&C Viewed"
    private const val EMI_OPTIONS_PAGE_OPENED_EVENT = "EMI Options Page Opened"
    private const val EMI_SUMMARY_PAGE_OPENED_EVENT = "EMI Summary Page Opened"
    private const val EMI_INSTRUMENT_PAGE_OPENED_EVENT = "EMI Instrument Page Opened"
    private const val PAYMENT_INITIATED_EVENT = "Payment Initiated"
    /**
     * METHOD, PAYMENT_GATEWAY, ACTION_TAKEN, SEVERITY and IS_AUTOPAY are property keys inside the
     * map, not event names.
     */
    private const val METHOD = "method"
    private const val PAYMENT_GATEWAY = "payment_gateway"
    private const val PAYMENT_FAILURE_PAGE_LOADED_EVENT = "Payment Failure Page Loaded"
    private const val PAYMENT_FAILURE_ACTION_EVENT = "Payment Failure Action"
    private const val PAYMENT_SUCCESS_EVENT = "Payment Success"
    private const val ACTION_TAKEN = "action_taken"
    private const val SEVERITY = "severity"
    private const val IS_AUTOPAY = "is_autopay"


    // autopay event

    const val AUTOPAY_SWITCH_TO_AUTOPAY_EVENT = "Autopay_ACQ: Switch To Autopay- payment screen"
    const val AUTOPAY_RENEWAL_SWITCH_TO_AUTOPAY_EVENT = "CTA tapped Switch To Autopay - Payment" +
            " Screen"
    const val AUTOPAY_INFO_BUTTON_CLICK_EVENT = "Autopay_ACQ: Click on info button- payment screen"
    const val AUTOPAY_RENEWAL_INFO_BUTTON_CLICK_EVENT = "CTA info tapped on " +
            " Switch To Autopay - Payment Screen"
    const val AUTOPAY_RENEWAL_BOTTOM_SHEET_CTA_CLICK_EVENT = "Autopay Pitch Opened CTA how does " +
            "it work clicked "
    const val AUTOPAY_KNOW_MORE_CLICK_EVENT = "Autopay_ACQ: Know More OSP"
    const val AUTOPAY_SWITCH_TO_MANUAL_EVENT = "Autopay_ACQ: Switch to manual payments- know more" +
            " payment screen"
    const val AUTOPAY_RENEWAL_SWITCH_TO_MANUAL_EVENT = "Autopay Renewals KM bottom sheet - Switch" +
            " to manual payments"
    const val AUTOPAY_RENEWAL_KNOW_MORE_CLICK_EVENT = "Autopay Renewals KM Clicked"

    /**
     * Follows the shared pattern: common keys first, then amount and flow, then the extra
     * attributes. Nullable inputs are stored as null values except amount, which falls back to
     * 0.0.
     */
    fun paymentSummaryPageLoadedEvent(
        tenantId: Int?,
        city: String?,
        amount: String?,
        flow: String?,
        eventAttributes: List<EventAttributesItems>?
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = city
        map[PAYMENT_VALUE] = amount?.toDouble() ?: 0.0
        // Locale.ROOT keeps the result the same on every device locale, for example avoiding
        // Turkish dotted-i rules. "Renewals" becomes "renewals", and a null flow is stored as
        // null.
        map[FLOW] = flow?.lowercase(Locale.ROOT)

        // The merge runs after the built-in keys, so an extra attribute whose key matches one of
        // them, such as "flow", replaces the built-in value.
        setEventsFromList(map, eventAttributes)
        PaymentModule.sendEvent(PAYMENT_SUMMARY_PAGE_LOADED_EVENT, map)
    }

    /**
     * Unlike its siblings it takes a non-null tenant id and city and sends no payment_value or
     * flow.
     */
    fun paymentSummaryDetailsLoadedEvent(
        tenantId: Int,
        city: String,
        eventAttributes: List<EventAttributesItems>?
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = city
        setEventsFromList(map, eventAttributes)
        PaymentModule.sendEvent(PAYMENT_SUMMARY_DETAILS_LOADED_EVENT, map)
    }

    fun bankSelectionPageOpenedEvent(
        tenantId: Int?,
        city: String,
        amount: String?,
        flow: String?,
        eventAttributes: List<EventAttributesItems>?
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = city
        map[PAYMENT_VALUE] = amount?.toDouble() ?: 0.0
        map[FLOW] = flow?.lowercase(Locale.ROOT)

        setEventsFromList(map, eventAttributes)
        PaymentModule.sendEvent(EMI_BANK_SELECTION_PAGE_OPENED_EVENT, map)
    }

    fun emiTnCViewedEvent(
        tenantId: Int?,
        city: String,
        amount: String?,
        flow: String?, eventAttributes: List<EventAttributesItems>?
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = city
        map[PAYMENT_VALUE] = amount?.toDouble() ?: 0.0
        map[FLOW] = flow?.lowercase(Locale.ROOT)

        setEventsFromList(map, eventAttributes)
        PaymentModule.sendEvent(EMI_TnC_VIEWED_EVENT, map);
    }

    /**
     * Adds card type and option source to the fields of the bank-selection event.
     */
    fun eMIOptionsPageOpenedEvent(
        tenantId: Int?,
        city: String,
        cardType: String?,
        optionSource: String?,
        amount: String?,
        flow: String?,
        eventAttributes: List<EventAttributesItems>?
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = city
        map[CARD_TYPE] = cardType
        map[OPTION_SOURCE] = optionSource
        map[PAYMENT_VALUE] = amount?.toDouble() ?: 0.0
        map[FLOW] = flow?.lowercase(Locale.ROOT)

        setEventsFromList(map, eventAttributes)
        PaymentModule.sendEvent(EMI_OPTIONS_PAGE_OPENED_EVENT, map)
    }

    /**
     * Same fields as the options-page event, plus EMI tenure and interest, which are stored as
     * given, including null.
     */
    fun eMISummaryPageOpenedEvent(
        tenantId: Int?,
        city: String?,
        cardType: String?,
        optionSource: String?,
        emiTenure: Int?,
        emiInterest: Double?,
        amount: String?,
        flow: String?,
        eventAttributes: List<EventAttributesItems>?
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = city
        map[CARD_TYPE] = cardType
        map[OPTION_SOURCE] = optionSource
        map[EMI_TENURE] = emiTenure
        map[EMI_INTEREST] = emiInterest
        map[PAYMENT_VALUE] = amount?.toDouble() ?: 0.0
        map[FLOW] = flow?.lowercase(Locale.ROOT)

        setEventsFromList(map, eventAttributes)
        PaymentModule.sendEvent(EMI_SUMMARY_PAGE_OPENED_EVENT, map)
    }

    fun eMIInstrumentPageOpenedEvent(
        tenantId: Int?,
        city: String?,
        cardType: String?,
        optionSource: String?,
        emiTenure: Int?,
        emiInterest: Double?,
        amount: String?,
        flow: String?,
        eventAttributes: List<EventAttributesItems>?
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = city
        map[CARD_TYPE] = cardType
        map[OPTION_SOURCE] = optionSource
        map[EMI_TENURE] = emiTenure
        map[EMI_INTEREST] = emiInterest
        map[PAYMENT_VALUE] = amount?.toDouble() ?: 0.0
        map[FLOW] = flow?.lowercase(Locale.ROOT)

        setEventsFromList(map, eventAttributes)
        PaymentModule.sendEvent(EMI_INSTRUMENT_PAGE_OPENED_EVENT, map)
    }

    /**
     * Takes every field from one PaymentInitiatedEvent. The flow value comes from its
     * userActionType.
     */
    fun paymentInitiatedEvent(
        paymentInitiatedEvent: PaymentInitiatedEvent
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = paymentInitiatedEvent.tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = paymentInitiatedEvent.city
        map[CARD_TYPE] = paymentInitiatedEvent.cardType
        map[OPTION_SOURCE] = paymentInitiatedEvent.optionSource
        map[EMI_TENURE] = paymentInitiatedEvent.emiTenure
        map[EMI_INTEREST] = paymentInitiatedEvent.emiInterest
        map[METHOD] = paymentInitiatedEvent.methodType
        map[PAYMENT_GATEWAY] = paymentInitiatedEvent.paymentGateway
        map[PAYMENT_VALUE] = paymentInitiatedEvent.amount?.toDouble() ?: 0.0
        map[FLOW] = paymentInitiatedEvent.userActionType?.lowercase(Locale.ROOT)
        // Severity is added only when it is non-null and non-empty, so for "" or null the key is
        // absent rather than present with a blank value.
        if (!paymentInitiatedEvent.severity.isNullOrEmpty())
            map[SEVERITY] = paymentInitiatedEvent.severity
        // A null isAutopayPayment is recorded as false, so this key is always a Boolean.
        map[IS_AUTOPAY] = paymentInitiatedEvent.isAutopayPayment ?: false

        setEventsFromList(map, paymentInitiatedEvent.eventAttributes)
        // Only this method and paymentSuccessEvent pass true as the third argument to sendEvent;
        // every other event uses the two-argument call.
        PaymentModule.sendEvent(PAYMENT_INITIATED_EVENT, map, true)


    }

    /**
     * Reuses the PaymentInitiatedEvent model but leaves out severity and is_autopay, and sends
     * with the two-argument call.
     */
    fun paymentFailurePageLoadedEvent(
        paymentFailedEvent: PaymentInitiatedEvent
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = paymentFailedEvent.tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = paymentFailedEvent.city
        map[CARD_TYPE] = paymentFailedEvent.cardType
        map[OPTION_SOURCE] = paymentFailedEvent.optionSource
        map[EMI_TENURE] = paymentFailedEvent.emiTenure
        map[EMI_INTEREST] = paymentFailedEvent.emiInterest
        map[METHOD] = paymentFailedEvent.methodType
        map[PAYMENT_GATEWAY] = paymentFailedEvent.paymentGateway
        map[PAYMENT_VALUE] = paymentFailedEvent.amount?.toDouble() ?: 0.0
        map[FLOW] = paymentFailedEvent.userActionType?.lowercase(Locale.ROOT)

        setEventsFromList(map, paymentFailedEvent.eventAttributes)
        PaymentModule.sendEvent(
            PAYMENT_FAILURE_PAGE_LOADED_EVENT,
            map
        )
    }


    /**
     * The only event that carries action_taken; otherwise it has the same fields as
     * paymentSuccessEvent.
     */
    fun paymentFailureActionEvent(
        tenantId: Int?,
        city: String?,
        cardType: String?,
        optionSource: String?,
        emiTenure: Int?,
        emiInterest: Double?,
        method: String?,
        paymentGateway: String?,
        actionTaken: String?,
        amount: String?,
        flow: String?,
        eventAttributes: List<EventAttributesItems>?
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = city
        map[CARD_TYPE] = cardType
        map[OPTION_SOURCE] = optionSource
        map[EMI_TENURE] = emiTenure
        map[EMI_INTEREST] = emiInterest
        map[METHOD] = method
        map[PAYMENT_GATEWAY] = paymentGateway
        map[ACTION_TAKEN] = actionTaken
        map[PAYMENT_VALUE] = amount?.toDouble() ?: 0.0
        map[FLOW] = flow?.lowercase(Locale.ROOT)

        setEventsFromList(map, eventAttributes)
        PaymentModule.sendEvent(
            PAYMENT_FAILURE_ACTION_EVENT,
            map
        )
    }

    fun paymentSuccessEvent(
        tenantId: Int?,
        city: String?,
        cardType: String?,
        optionSource: String?,
        emiTenure: Int?,
        emiInterest: Double?,
        method: String?,
        paymentGateway: String?,
        amount: String?,
        flow: String?,
        eventAttributes: List<EventAttributesItems>?
    ) {

        val map: HashMap<String, Any?> = HashMap()
        map[TENANT_ID] = tenantId
        map[MEDIUM_KEY] = MEDIUM_VALUE
        map[CITY] = city
        map[CARD_TYPE] = cardType
        map[OPTION_SOURCE] = optionSource
        map[EMI_TENURE] = emiTenure
        map[EMI_INTEREST] = emiInterest
        map[METHOD] = method
        map[PAYMENT_GATEWAY] = paymentGateway
        map[PAYMENT_VALUE] = amount?.toDouble() ?: 0.0
        map[FLOW] = flow?.lowercase(Locale.ROOT)

        setEventsFromList(map, eventAttributes)
        PaymentModule.sendEvent(PAYMENT_SUCCESS_EVENT, map, true)
    }

    /**
     * Copies each attribute into the caller's map in place and returns that same map; callers here
     * ignore the return value. A null or empty list leaves the map unchanged. When two items share
     * a key, the later one wins.
     */
    private fun setEventsFromList(
        map: HashMap<String, Any?>,
        eventAttributes: List<EventAttributesItems>?
    ): HashMap<String, Any?> {
        eventAttributes?.forEach {
            // The key is turned into text, so a null key becomes the string "null".
            map[it.key.toString()] = it.value
        }
        return map
    }

    /**
     * Returns "renewals" for true and "cart_checkout" for false. Both are already lowercase, so
     * passing them as flow to the event methods stores them unchanged.
     */
    fun getFlowType(isRenewal: Boolean): String {
        return if (isRenewal)
            "renewals"
        else
            "cart_checkout"
    }

}
