/*
 * Builds analytics events for the UNLMTD flows and hands each one to Unlmtd.sendEvent as an event
 * name, a screen label and an attribute map. Three nested objects hold the string constants that
 * the methods draw on: Attributes supplies the map keys, EventName the event names and ScreenName
 * the screen labels. Each method builds a fresh HashMap at call time, so no map is shared between
 * calls or kept afterwards. The plan label comes from the private currentPlan getter, which calls
 * ZenState.getCurrentPlanLabel() on every read. The methods keep no state of their own and need no
 * particular call order.
 */
package com.brabevex.zenith.helper

import com.brabevex.zenith.ZenState
import com.brabevex.zenith.network.Unlmtd

/**
 * Forwards each UNLMTD analytics event to Unlmtd.sendEvent, pairing an event name with the screen
 * label it is reported under. Each method sends exactly one event per call. currentPlan is read
 * from ZenState.currentPlanLabel each time it is used, so every event carries the plan label
 * current at that moment. Nullable arguments are stored as null values, so their keys are always present in
 * the map handed to sendEvent.
 */
object EventHelper {

    /**
     * Every key put into an attribute map in this object comes from here. Renaming a value
     * therefore changes the key that sendEvent receives for every event that uses it, not just
     * one.
     */
    object Attributes {
        /**
         * The methods that derive this from isFromRenewals set "renewals" or "checkout".
         * renewalTenurePageOpened instead sends whatever string it is given.
         */
        const val FLOW = "flow"
        const val PLAN = "plan"
        const val CITY = "city"
        /**
         * Only onPlanSelected sets this, from its nullable Int argument.
         */
        const val PLAN_VALUE = "plan_value"
        /**
         * Only subscriptionInitiated sets this, as a nullable Double, so fractional amounts are
         * kept.
         */
        const val PAYMENT_VALUE = "payment_value"
        const val TENURE = "tenure"
        const val ROUTE = "route"
        const val PRODUCT_ID = "product_id"
        const val SCREEN_NAME = "screen_name"
        const val PRODUCT_CATEGORY = "product_category"
        const val QTY = "qty"
        /**
         * cartPageLoaded and buyPlanClicked fill this key from their argument named fup.
         */
        const val TOTAL_QTY = "total_qty"
        /**
         * productDetailsLoaded stores its isInStock Boolean here as is, without converting it to a
         * string.
         */
        const val STOCK_FLAG = "stock_flag"
        /**
         * pickupPageLoaded and the three cancel-subscription methods lowercase the value before
         * storing it. unlmtdFlexiFomoBottomSheetOpened stores it unchanged, so the same key can
         * arrive with different casing depending on the event.
         */
        const val TYPE = "type"
    }

    // region EventName
    object EventName {
        /**
         * Every method sends one of these names as the first argument to sendEvent. The screen
         * label it is paired with is chosen inside each method, not here.
         */
        const val UNLMTD_HOME_PAGE_LOADED = "UNLMTD Home Page Loaded"
        const val UNLMTD_PLAN_SELECTED = "UNLMTD Plan Selected"
        const val UNLMTD_CHANGE_PLAN_PAGE_OPENED = "UNLMTD Change Plan Page Opened"
        const val UNLMTD_HELP_CENTER_LOADED = "UNLMTD Help Center Loaded"

        const val UNLMTD_TNC_VIEWED = "UNLMTD T&C Viewed"

        const val UNLMTD_PRIVACY_PAGE_VIEWED = "UNLMTD Privacy Page Viewed"

        const val UNLMTD_FUP_PAGE_VIEWED = "UNLMTD FUP Page Viewed"

        const val UNLMTD_FAQS_VIEWED = "UNLMTD FAQs Viewed"

        const val UNLMTD_HOME_PAGE_HAMBURGER_OPENED = "UNLMTD Home Page Hamburger Opened"

        const val UNLMTD_PRODUCT_CATALOGUE_LOADED = "UNLMTD Product Catalogue Loaded"

        const val UNLMTD_PRODUCT_DETAILS_LOADED = "UNLMTD Product Details Loaded"
        const val UNLMTD_PRODUCT_ADDED_TO_CART = "UNLMTD Product Added to Cart"
        const val UNLMTD_PRODUCT_REMOVED_FROM_CART = "UNLMTD Product Removed from Cart"

        const val UNLMTD_CART_PAGE_LOADED = "UNLMTD Cart Page Loaded"
        const val UNLMTD_CLICKED_BUY_PLAN = "UNLMTD Clicked Buy Plan"

        const val UNLMTD_VAS_PAGE_OPENED = "UNLMTD Vas Page Opened"

        const val UNLMTD_FLEXI_FOMO_BOTTOMSHEET_OPENED = "UNLMTD Flexi Fomo Bottomsheet Opened"
        const val UNLMTD_FLEXI_KNOW_MORE_BOTTOMSHEET_OPENED =
            "UNLMTD Flexi Know More Bottomsheet Opened"

        const val UNLMTD_FCP_FOMO_BOTTOMSHEET_OPENED = "UNLMTD FCP Fomo Bottomsheet Opened"
        const val UNLMTD_FCP_KNOW_MORE_BOTTOMSHEET_OPENED =
            "UNLMTD FCP Know More Bottomsheet Opened"

        const val UNLMTD_SUBSCRIPTION_INITIATED = "UNLMTD Subscription Initiated"

        /**
         * subscriptionBooked sends this with the payment-success screen label.
         */
        const val UNLMTD_SUBSCRIPTION_BOOKED = "UNLMTD Subscription Booked"

        const val UNLMTD_MY_SUBSCRIPTIONS_LOADED = "UNLMTD My Subscriptions Loaded"

        const val UNLMTD_MY_SUBSCRIPTIONS_PACKAGE_TAPPED =
            "UNLMTD My Subscriptions Package Tapped"
        const val UNLMTD_MY_SUBSCRIPTIONS_MANAGE_TAPPED =
            "UNLMTD My Subscriptions Manage Tapped"
        const val UNLMTD_MY_SUBSCRIPTIONS_ADD_TAPPED = "UNLMTD My Subscriptions Add Tapped"

        const val UNLMTD_RETURN_PRODUCT_TAPPED = "UNLMTD Return Product Tapped"

        const val UNLMTD_SWAP_PRODUCT_TAPPED = "UNLMTD Swap Product Tapped"
        const val UNLMTD_SWAP_PRODUCT_CONFIRMED = "UNLMTD Swap Product Confirmed"

        const val UNLMTD_SUBSCRIPTIONS_CART_PAGE_LOADED =
            "UNLMTD Subscriptions Cart Page Loaded"

        const val UNLMTD_SUBSCRIPTION_MODIFICATION_ORDER_PLACED =
            "UNLMTD Subscription Modification Order Placed"

        const val UNLMTD_ORDER_REQUESTS_LOADED = "UNLMTD Order Requests Loaded"

        const val UNLMTD_PICKUP_PAGE_LOADED = "UNLMTD Pickup Page Loaded"

        const val UNLMTD_CANCEL_SUBSCRIPTION_TAPPED = "UNLMTD Cancel Subscription Tapped"
        const val UNLMTD_CANCEL_SUBSCRIPTION_PAGE_OPENED =
            "UNLMTD Cancel Subscription Page Opened"
        const val UNLMTD_CANCEL_SUBSCRIPTION_CONFIRMED =
            "UNLMTD Cancel Subscription Confirmed"

        const val UNLMTD_RENT_FROM_BRABEVEX_TAPPED = "UNLMTD Rent from Brabevex Tapped"

        const val UNLMTD_RETURN_PRODUCT_CONFIRMED = "UNLMTD Return Product Confirmed"

        const val UNLMTD_ORDER_DETAILS_PAGE_OPENED = "UNLMTD Order Details Page Opened"
        const val UNLMTD_CANCEL_ORDER_TAPPED = "UNLMTD Cancel Order Tapped"
        const val UNLMTD_CANCEL_ORDER_CONFIRMED = "UNLMTD Cancel Order Confirmed"

        const val UNLMTD_ACTIVITY_LISTING_PAGE_OPENED =
            "UNLMTD Activity Listing Page Opened"
        const val UNLMTD_ACTIVITY_RESCHEDULE_TAPPED =
            "UNLMTD Activity Reschedule Tapped"
        const val UNLMTD_ACTIVITY_SLOT_PAGE_OPENED =
            "UNLMTD Activity Slot Page Opened"
        const val UNLMTD_ACTIVITY_RESCHEDULE_CONFIRMED =
            "UNLMTD Activity Reschedule Confirmed"

        const val UNLMTD_RENEWALS_TENURE_PAGE_OPENED =
            "UNLMTD Renewals Tenure Page Opened"

        /**
         * The method that sends this is renewalSuccessPageOpened, even though its name does not
         * contain "renewed".
         */
        const val UNLMTD_SUBSCRIPTION_RENEWED = "UNLMTD Subscription Renewed"

        const val UNLMTD_FILTERS_BOTTOMSHEET_OPENED =
            "UNLMTD Filters Bottomsheet Opened"

        const val UNLMTD_FILTERS_CLEAR_ALL_TAPPED =
            "UNLMTD Filters Clear All Tapped"

        const val UNLMTD_FILTERS_APPLIED = "UNLMTD Filters Applied"

        const val UNLMTD_SEARCH_PAGE_OPENED = "UNLMTD Search Page Opened"

        /**
         * The three MIN_TENURE_CHECK names are sent by the minTenurePopup methods, under the cart
         * page label.
         */
        const val UNLMTD_MIN_TENURE_CHECK_OPENED = "UNLMTD Min Tenure Check Opened"

        const val UNLMTD_MIN_TENURE_CHECK_DISMISSED = "UNLMTD Min Tenure Check Dismissed"

        const val UNLMTD_MIN_TENURE_CHECK_PROCEEDED = "UNLMTD Min Tenure Check Proceeded"

        const val UNLMTD_MTP_POPUP_DISPLAYED = "UNLMTD MTP Popup Displayed"

        /**
         * minTenureReturnsPopupProceeded sends this name, despite the "Displayed" in its text.
         * minTenureReturnsPopupDisplayed sends the one above.
         */
        const val UNLMTD_MTP_POPUP_DISPLAYED_PROCEED_CTA_TAPPED = "UNLMTD MTP Popup Displayed Proceed CTA tapped"

    }
    // endregion

    // region ScreenName
    object ScreenName {
        /**
         * These labels go as the second argument to sendEvent. addedToCart and
         * productRemovedFromCart are the exceptions: they take their label from the caller
         * instead.
         */
        const val UNLMTD_CART_PAGE = "UNLMTD Cart Page"

        const val UNLMTD_VAS_PAGE = "UNLMTD VAS Page"

        /**
         * Separate from UNLMTD_HAMBURGER_MENU below. This one is used by homePageHamburgerOpened,
         * the other by rentFromBrabevexTapped.
         */
        const val UNLMTD_HOME_PAGE_HAMBURGER_MENU = "UNLMTD Home Page Hamburger Menu"

        const val UNLMTD_PLP = "UNLMTD PLP"

        const val UNLMTD_PDP = "UNLMTD PDP"

        const val UNLMTD_PAYMENT_SUCCESS_PAGE = "UNLMTD Payment Success Page"

        const val UNLMTD_HOME_PAGE = "UNLMTD Home Page"

        const val UNLMTD_HAMBURGER_MENU = "UNLMTD Hamburger Menu"

        /**
         * The cancel-subscription events and both MTP popup events share this label.
         */
        const val SUBSCRIPTION_CANCELLATION = "Subscription Cancellation"

        const val MY_SUBSCRIPTIONS_LANDING_PAGE = "My Subscriptions Landing Page"

        const val MY_SUBSCRIPTIONS_PAGE = "My Subscriptions Page"

        const val SUBSCRIPTIONS_CART_PAGE = "Subscriptions Cart Page"

        const val SUBSCRIPTION_MODIFICATION_SUCCESS_PAGE =
            "Subscription Modification Success page"

        const val ORDER_REQUESTS_PAGE = "Order Requests Page"

        const val PICKUP_PAGE = "Pickup Page"

        /**
         * orderDetailsPageOpened also uses this label, alongside the two cancel-order events.
         */
        const val ORDER_CANCELLATION = "Order Cancellation"

        const val ACTIVITY_RESCHEDULING = "Activity Rescheduling"

        const val RENEWALS = "Renewals"

        const val UNLMTD_RENEWAL_SUCCESS_PAGE = "UNLMTD Renewal Success Page"

        /**
         * The clear-all and applied filter events use this label. The filters-opened event reports
         * UNLMTD_PLP instead.
         */
        const val FILTERS_BOTTOMSHEET = "Filters Bottomsheet"

        const val SEARCH_PAGE = "Search Page"
    }
    // endregion

    private val currentPlan get() = ZenState.getCurrentPlanLabel()

    /**
     * isFromRenewals selects the flow value: true gives "renewals" and false gives "checkout".
     * Unlike most methods here, no plan attribute is added.
     */
    fun homePageOpened(isFromRenewals: Boolean) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.FLOW to if(isFromRenewals) "renewals" else "checkout"
        )
        // This call passes true as a fourth argument to sendEvent. The three-argument calls
        // elsewhere leave that argument out.
        Unlmtd.sendEvent(
            EventName.UNLMTD_HOME_PAGE_LOADED, ScreenName.UNLMTD_HOME_PAGE, attrs, true
        )
    }

    /**
     * city is non-null, so of the explicit arguments only plan_value can carry null. The plan
     * label is read once, when the map is built.
     */
    fun onPlanSelected(planValue: Int?, city: String) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan,
            Attributes.PLAN_VALUE to planValue,
            Attributes.CITY to city
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_PLAN_SELECTED, ScreenName.UNLMTD_HOME_PAGE, attrs, true
        )
    }

    /**
     * The event names a change-plan page, but it is reported under the home page label and sent
     * without the fourth argument.
     */
    fun planSwitcherBottomSheetOpened() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_CHANGE_PLAN_PAGE_OPENED, ScreenName.UNLMTD_HOME_PAGE, attrs
        )
    }

    /**
     * This method and the four after it send an empty map under the home page label. The map's
     * type comes from sendEvent's parameter, because no pairs are given to infer it from.
     */
    fun helpCenterLoaded() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_HELP_CENTER_LOADED, ScreenName.UNLMTD_HOME_PAGE, hashMapOf()
        )
    }

    fun tncViewed() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_TNC_VIEWED, ScreenName.UNLMTD_HOME_PAGE, hashMapOf()
        )
    }

    fun privacyPageViewed() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_PRIVACY_PAGE_VIEWED, ScreenName.UNLMTD_HOME_PAGE, hashMapOf()
        )
    }

    fun fupPageViewed() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_FUP_PAGE_VIEWED, ScreenName.UNLMTD_HOME_PAGE, hashMapOf()
        )
    }

    fun faqViewed() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_FAQS_VIEWED, ScreenName.UNLMTD_HOME_PAGE, hashMapOf()
        )
    }

    /**
     * This sends an empty map, so no plan label travels with the event.
     */
    fun homePageHamburgerOpened() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_HOME_PAGE_HAMBURGER_OPENED,
            ScreenName.UNLMTD_HOME_PAGE_HAMBURGER_MENU,
            hashMapOf()
        )
    }

    /**
     * route and productCategory are stored unchanged. Together with plan they make up the whole
     * three-key map.
     */
    fun productCatalogueLoaded(productCategory: String, route: String) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PRODUCT_CATEGORY to productCategory,
            Attributes.ROUTE to route,
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_PRODUCT_CATALOGUE_LOADED, ScreenName.UNLMTD_PLP, attrs, true
        )
    }

    /**
     * This five-key map is the only one in this object that adds stock_flag.
     */
    fun productDetailsLoaded(
        route: String,
        productId: String,
        productCategory: String,
        isInStock: Boolean
    ) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.ROUTE to route,
            Attributes.PRODUCT_ID to productId,
            Attributes.PRODUCT_CATEGORY to productCategory,
            Attributes.STOCK_FLAG to isInStock,
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_PRODUCT_DETAILS_LOADED, ScreenName.UNLMTD_PDP, attrs, true
        )
    }

    /**
     * screenName is used both as the screen label and as the screen_name attribute, so the two
     * always match. productId is an Int? here, while productDetailsLoaded takes a String, so the
     * product_id key can carry either type depending on the event.
     */
    fun addedToCart(
        screenName: String,
        productId: Int?,
        productCategory: String,
        tenure: Int? = null
    ) {
        // When a caller omits tenure, the default null is still written under the tenure key.
        val attrs = hashMapOf<String, Any?>(
            Attributes.SCREEN_NAME to screenName,
            Attributes.PRODUCT_ID to productId,
            Attributes.PRODUCT_CATEGORY to productCategory,
            Attributes.PLAN to currentPlan,
            Attributes.TENURE to tenure
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_PRODUCT_ADDED_TO_CART, screenName, attrs, true
        )
    }

    /**
     * This builds the same map as addedToCart minus tenure. It is sent with the three-argument
     * form rather than passing true.
     */
    fun productRemovedFromCart(
        screenName: String,
        productId: Int?,
        productCategory: String
    ) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.SCREEN_NAME to screenName,
            Attributes.PRODUCT_ID to productId,
            Attributes.PRODUCT_CATEGORY to productCategory,
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_PRODUCT_REMOVED_FROM_CART, screenName, attrs
        )
    }

    /**
     * This builds the same four-key map as buyPlanClicked; only the event name differs. For
     * example, qty=2, fup=5 and tenure=12 produce qty 2, total_qty 5 and tenure 12, plus the
     * current plan.
     */
    fun cartPageLoaded(qty: Int?, fup: Int?, tenure: Int?) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.QTY to qty,
            Attributes.TOTAL_QTY to fup,
            Attributes.PLAN to currentPlan,
            Attributes.TENURE to tenure
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_CART_PAGE_LOADED, ScreenName.UNLMTD_CART_PAGE, attrs, true
        )
    }

    /**
     * This is identical to cartPageLoaded except for the event name, and it also passes true.
     */
    fun buyPlanClicked(qty: Int?, fup: Int?, tenure: Int?) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.QTY to qty,
            Attributes.TOTAL_QTY to fup,
            Attributes.PLAN to currentPlan,
            Attributes.TENURE to tenure
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_CLICKED_BUY_PLAN, ScreenName.UNLMTD_CART_PAGE, attrs, true
        )
    }

    /**
     * The flow comes from isFromRenewals as in homePageOpened, but this map also adds plan.
     */
    fun vasPageOpened(isFromRenewals: Boolean) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.FLOW to if(isFromRenewals) "renewals" else "checkout",
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_VAS_PAGE_OPENED, ScreenName.UNLMTD_VAS_PAGE, attrs
        )
    }

    /**
     * type is stored exactly as given, including its case.
     */
    fun unlmtdFlexiFomoBottomSheetOpened(type: String) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan,
            Attributes.TYPE to type
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_FLEXI_FOMO_BOTTOMSHEET_OPENED,
            ScreenName.UNLMTD_VAS_PAGE,
            attrs
        )
    }

    /**
     * This builds the same flow-and-plan map as vasPageOpened; only the event name differs.
     */
    fun unlmtdFlexiKnowMoreBottomsheet(isFromRenewals: Boolean) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.FLOW to if(isFromRenewals) "renewals" else "checkout",
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_FLEXI_KNOW_MORE_BOTTOMSHEET_OPENED,
            ScreenName.UNLMTD_VAS_PAGE,
            attrs
        )
    }

    /**
     * This builds the same map as unlmtdFlexiKnowMoreBottomsheet; only the event name differs.
     */
    fun unlmtdFcpFomoBottomsheetOpened(isFromRenewals: Boolean) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.FLOW to if(isFromRenewals) "renewals" else "checkout",
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_FCP_FOMO_BOTTOMSHEET_OPENED,
            ScreenName.UNLMTD_VAS_PAGE,
            attrs
        )
    }

    /**
     * This builds the same map as the FOMO variant above, but sends the know-more event name.
     */
    fun unlmtdFcpKnowMoreBottomsheet(isFromRenewals: Boolean) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.FLOW to if(isFromRenewals) "renewals" else "checkout",
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_FCP_KNOW_MORE_BOTTOMSHEET_OPENED,
            ScreenName.UNLMTD_VAS_PAGE,
            attrs
        )
    }

    /**
     * paymentValue is a Double?, so an amount such as 499.5 reaches the map unrounded. This map
     * has no flow key.
     */
    fun subscriptionInitiated(paymentValue: Double?, tenure: Int?) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan,
            Attributes.PAYMENT_VALUE to paymentValue,
            Attributes.TENURE to tenure
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_SUBSCRIPTION_INITIATED, ScreenName.UNLMTD_VAS_PAGE, attrs, true
        )
    }

    /**
     * flow, plan and tenure are sent under the payment-success label, with the extra true
     * argument.
     */
    fun subscriptionBooked(isFromRenewals: Boolean, tenure: Int?) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.FLOW to if(isFromRenewals) "renewals" else "checkout",
            Attributes.PLAN to currentPlan,
            Attributes.TENURE to tenure
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_SUBSCRIPTION_BOOKED, ScreenName.UNLMTD_PAYMENT_SUCCESS_PAGE, attrs, true
        )
    }

    /**
     * This sends an empty map, so no plan label is attached.
     */
    fun mySubscriptionsLoaded() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_MY_SUBSCRIPTIONS_LOADED,
            ScreenName.MY_SUBSCRIPTIONS_LANDING_PAGE,
            hashMapOf()
        )
    }

    /**
     * productId is the only caller-supplied value in this map and may be null.
     */
    fun mySubscriptionsPackageTapped(productId: Int?) {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PRODUCT_ID to productId,
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_MY_SUBSCRIPTIONS_PACKAGE_TAPPED,
            ScreenName.MY_SUBSCRIPTIONS_PAGE,
            attrs
        )
    }

    /**
     * hashMapOf is called without type arguments, so the map's type is inferred from currentPlan's
     * type. The methods that follow send this same plan-only map, except those that also add type
     * or flow, and rentFromBrabevexTapped.
     */
    fun mySubscriptionsManageTapped() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_MY_SUBSCRIPTIONS_MANAGE_TAPPED,
            ScreenName.MY_SUBSCRIPTIONS_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun mySubscriptionsAddTapped() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_MY_SUBSCRIPTIONS_ADD_TAPPED,
            ScreenName.MY_SUBSCRIPTIONS_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    /**
     * The matching confirmation event is sent by returnProductConfirmed, under the same screen
     * label.
     */
    fun mySubscriptionsReturnProductTapped() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_RETURN_PRODUCT_TAPPED,
            ScreenName.MY_SUBSCRIPTIONS_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun mySubscriptionsSwapProductTapped() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_SWAP_PRODUCT_TAPPED,
            ScreenName.MY_SUBSCRIPTIONS_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun mySubscriptionsSwapProductConfirmed() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_SWAP_PRODUCT_CONFIRMED,
            ScreenName.MY_SUBSCRIPTIONS_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun subscriptionCartPageLoaded() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_SUBSCRIPTIONS_CART_PAGE_LOADED,
            ScreenName.SUBSCRIPTIONS_CART_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun subscriptionModificationOrderPlaced() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_SUBSCRIPTION_MODIFICATION_ORDER_PLACED,
            ScreenName.SUBSCRIPTION_MODIFICATION_SUCCESS_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun orderRequestsPageLoaded() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_ORDER_REQUESTS_LOADED,
            ScreenName.ORDER_REQUESTS_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    /**
     * lowercase() uses locale-invariant rules, so "PickUp" and "PICKUP" both become "pickup" and
     * group together downstream.
     */
    fun pickupPageLoaded(type: String) {
        Unlmtd.sendEvent(
            EventName.UNLMTD_PICKUP_PAGE_LOADED,
            ScreenName.PICKUP_PAGE,
            hashMapOf(
                Attributes.TYPE to type.lowercase(),
                Attributes.PLAN to currentPlan
            )
        )
    }

    /**
     * type is lowercased the same way as in pickupPageLoaded. The three cancel-subscription
     * methods differ only in event name.
     */
    fun cancelSubscriptionTapped(type: String) {
        Unlmtd.sendEvent(
            EventName.UNLMTD_CANCEL_SUBSCRIPTION_TAPPED,
            ScreenName.SUBSCRIPTION_CANCELLATION,
            hashMapOf(
                Attributes.TYPE to type.lowercase(),
                Attributes.PLAN to currentPlan
            )
        )
    }

    fun cancelSubscriptionPageOpened(type: String) {
        Unlmtd.sendEvent(
            EventName.UNLMTD_CANCEL_SUBSCRIPTION_PAGE_OPENED,
            ScreenName.SUBSCRIPTION_CANCELLATION,
            hashMapOf(
                Attributes.TYPE to type.lowercase(),
                Attributes.PLAN to currentPlan
            )
        )
    }

    fun cancelSubscriptionConfirmed(type: String) {
        Unlmtd.sendEvent(
            EventName.UNLMTD_CANCEL_SUBSCRIPTION_CONFIRMED,
            ScreenName.SUBSCRIPTION_CANCELLATION,
            hashMapOf(
                Attributes.TYPE to type.lowercase(),
                Attributes.PLAN to currentPlan
            )
        )
    }

    /**
     * This uses UNLMTD_HAMBURGER_MENU and an empty map, so no plan label is attached.
     */
    fun rentFromBrabevexTapped() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_RENT_FROM_BRABEVEX_TAPPED,
            ScreenName.UNLMTD_HAMBURGER_MENU,
            hashMapOf()
        )
    }

    fun returnProductConfirmed() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_RETURN_PRODUCT_CONFIRMED,
            ScreenName.MY_SUBSCRIPTIONS_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    /**
     * This is reported under ORDER_CANCELLATION, the same label as the two cancel-order methods
     * below.
     */
    fun orderDetailsPageOpened() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_ORDER_DETAILS_PAGE_OPENED,
            ScreenName.ORDER_CANCELLATION,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun cancelOrderTapped() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_CANCEL_ORDER_TAPPED,
            ScreenName.ORDER_CANCELLATION,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun cancelOrderConfirmed() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_CANCEL_ORDER_CONFIRMED,
            ScreenName.ORDER_CANCELLATION,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    /**
     * This and the next three methods share the ACTIVITY_RESCHEDULING label and a plan-only map;
     * only the event name differs.
     */
    fun activityListingPageOpened() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_ACTIVITY_LISTING_PAGE_OPENED,
            ScreenName.ACTIVITY_RESCHEDULING,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun activityRescheduleTapped() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_ACTIVITY_RESCHEDULE_TAPPED,
            ScreenName.ACTIVITY_RESCHEDULING,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun activitySlotPageOpened() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_ACTIVITY_SLOT_PAGE_OPENED,
            ScreenName.ACTIVITY_RESCHEDULING,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    fun activityRescheduleConfirmed() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_ACTIVITY_RESCHEDULE_CONFIRMED,
            ScreenName.ACTIVITY_RESCHEDULING,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    /**
     * flow defaults to "renewals". Any other string a caller passes is sent unchanged, not limited
     * to "renewals" or "checkout".
     */
    fun renewalTenurePageOpened(flow: String = "renewals") {
        Unlmtd.sendEvent(
            EventName.UNLMTD_RENEWALS_TENURE_PAGE_OPENED,
            ScreenName.RENEWALS,
            hashMapOf(
                Attributes.PLAN to currentPlan,
                Attributes.FLOW to flow
            )
        )
    }

    /**
     * The event sent is SUBSCRIPTION_RENEWED, not a page-opened name.
     */
    fun renewalSuccessPageOpened() {
        Unlmtd.sendEvent(
            EventName.UNLMTD_SUBSCRIPTION_RENEWED,
            ScreenName.UNLMTD_RENEWAL_SUCCESS_PAGE,
            hashMapOf(Attributes.PLAN to currentPlan)
        )
    }

    /**
     * This is labelled UNLMTD_PLP, whereas the two filter actions below report
     * FILTERS_BOTTOMSHEET.
     */
    fun plpFiltersBottomsheetOpened() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_FILTERS_BOTTOMSHEET_OPENED,
            ScreenName.UNLMTD_PLP,
            attrs
        )
    }

    fun plpFiltersClearAllTapped() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_FILTERS_CLEAR_ALL_TAPPED,
            ScreenName.FILTERS_BOTTOMSHEET,
            attrs
        )
    }

    fun plpFiltersApplied() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_FILTERS_APPLIED,
            ScreenName.FILTERS_BOTTOMSHEET,
            attrs
        )
    }

    /**
     * This sends a plan-only map under the search page label, with no search terms.
     */
    fun searchPageOpened() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_SEARCH_PAGE_OPENED,
            ScreenName.SEARCH_PAGE,
            attrs
        )
    }

    /**
     * These three popup methods use the MIN_TENURE_CHECK event names under the cart page label.
     * The two Returns methods below use the MTP names under SUBSCRIPTION_CANCELLATION.
     */
    fun minTenurePopupDisplayed() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_MIN_TENURE_CHECK_OPENED,
            ScreenName.UNLMTD_CART_PAGE,
            attrs
        )
    }

    fun minTenurePopupDismissed() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_MIN_TENURE_CHECK_DISMISSED,
            ScreenName.UNLMTD_CART_PAGE,
            attrs
        )
    }

    fun minTenurePopupProceeded() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_MIN_TENURE_CHECK_PROCEEDED,
            ScreenName.UNLMTD_CART_PAGE,
            attrs
        )
    }

    /**
     * This shares its screen label with the cancel-subscription events but sends no type
     * attribute.
     */
    fun minTenureReturnsPopupDisplayed() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_MTP_POPUP_DISPLAYED,
            ScreenName.SUBSCRIPTION_CANCELLATION,
            attrs
        )
    }

    /**
     * This sends the proceed-tap name and carries only the plan label.
     */
    fun minTenureReturnsPopupProceeded() {
        val attrs = hashMapOf<String, Any?>(
            Attributes.PLAN to currentPlan
        )
        Unlmtd.sendEvent(
            EventName.UNLMTD_MTP_POPUP_DISPLAYED_PROCEED_CTA_TAPPED,
            ScreenName.SUBSCRIPTION_CANCELLATION,
            attrs
        )
    }

}
