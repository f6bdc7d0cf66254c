/*
 * Holds the fixed strings that name user events, the attribute keys attached to them and the
 * screens they happen on, plus ExtraAttributes, a serializable wrapper around a key-value map. The
 * file runs no logic. Every member is either a compile-time constant in one of three nested
 * holders (Attribute, EventName, ScreenName) or that one data class. Kotlin inlines const val
 * values into the calling code when it compiles, so a changed string only reaches modules that are
 * recompiled against it. All values are plain strings that compare exactly and case-sensitively,
 * so spaces, capitals, underscores and punctuation inside them are part of each value.
 */
package com.brabevex.android.common.ui.util

import java.io.Serializable

/**
 * A stateless Kotlin object that only gives the nested holders a namespace. Because of that, the
 * same constant name can exist in two holders with different values, as CITY_SELECTED does in
 * Attribute and EventName.
 */
object EventsConstants {
    /**
     * Bundles a map from attribute key to nullable value into one Serializable object. The
     * constructor keeps the caller's HashMap reference, not a copy, so later puts on that map show
     * through this instance. The map's type is Any?, so nothing checks the values. Java
     * serialization throws NotSerializableException when it reaches a value that is not
     * serializable. As a data class, two instances are equal when their maps hold equal entries,
     * e.g. both {"quantity" to 2}.
     */
    data class ExtraAttributes(val map: HashMap<String, Any?>): Serializable

    /**
     * Keys for event attributes, reached as EventsConstants.Attribute.NAME. Most are lowercase
     * snake_case. The exceptions noted below keep their own case and punctuation, and because keys
     * compare as exact strings, "Type" and "type" would count as two different attributes.
     */
    object Attribute {
        const val CATEGORY_NAME = "category_name"
        /**
         * Single-id key, distinct from PRODUCT_IDS ("product_ids") further down; the two never
         * merge.
         */
        const val PRODUCT_ID = "product_id"
        const val QUANTITY = "quantity"
        /**
         * Holds the same text as TENURE_SELECTED further down, so values put under either constant
         * share one key. Changing only one of the two would split them into two keys.
         */
        const val TENURE = "tenure_selected"
        const val NAME = "name"
        const val LOCATION = "location"
        const val ORDER_ID = "order_id"
        const val PRODUCTS = "products"
        const val ORDER_TYPE = "order_type"
        /**
         * Starts with a capital letter, unlike the lowercase keys around it, so it does not match
         * "type".
         */
        const val TYPE = "Type"
        const val TOTAL_VALUE = "total_value"
        const val PROGRESS_COMPLETION_PERCENTAGE = "progress_completion_percentage"
        const val DISCOUNT_PERCENTAGE = "discount_percentage"
        const val BUTTON_TYPE = "button_type"
        const val SOURCE = "source"
        const val ACTION_TYPE = "action_type"
        /**
         * The words run in a different order from SELECTED_CITY ("selected_city"), so the two are
         * separate keys.
         */
        const val CITY_SELECTED = "city_selected"
        const val ITEMS_COUNT = "items_count"
        const val REFUND_SHOWN = "refund_shown"
        const val ITEM = "item"
        const val PRODUCT_NAME = "product_name"
        const val COLOR = "color"
        const val SIZE = "size"
        const val STORAGE = "storage"
        const val PRICE = "price"
        const val CURRENCY = "currency"
        /**
         * Capitalised like TYPE, so it stays apart from any lowercase "status" key.
         */
        const val STATUS = "Status"
        const val TENANT = "tenant"
        const val LOGIN_TYPE = "login_type"
        /**
         * Written as two capitalised words with a space rather than in snake_case. The exact text,
         * space included, is the key.
         */
        const val FAILURE_REASON = "Failure Reason"
        const val DEEPLINK = "deeplink"
        const val SURVEY_NAME = "survey_name"
        const val PAYMENT_ID = "payment_id"
        const val ACC_TYPE = "acc_type"
        /**
         * Mixes capitals with an underscore, unlike the all-lowercase FROM_STATE and TO_STATE
         * beside it.
         */
        const val AUTOPAY_STATE = "Autopay_State"
        const val FROM_STATE = "from_state"
        const val TO_STATE = "to_state"

        const val TOGGLE_VALUE = "toggle_value"
        const val REASON = "reason"
        const val BUY_NEW_OOS_PRODUCTS = "buy_new_oos_products"
        const val BUY_REFURB_OOS_PRODUCTS = "buy_refurb_oos_products"
        const val DISCOUNT_RATIO = "discount_ratio"
        const val ORDER_DETAILS = "order_details"
        const val SURVEY_TYPE = "survey_type"
        const val VISIT_ID = "visit_id"
        const val SELECTED_CITY = "selected_city"
        const val STATE_OF_USER_ACTION = "state_of_user_action"
        /**
         * Plural form of PRODUCT_ID; a separate key with its own text.
         */
        const val PRODUCT_IDS = "product_ids"
        /**
         * Written in camelCase, as is RENT_ORDER_ID on the next line, unlike the snake_case keys
         * around them.
         */
        const val BUY_ORDER_ID = "buyOrderId"
        const val RENT_ORDER_ID = "rentOrderId"
        const val RENT_PRODUCTS = "rent_products"
        const val RENT_OOS_PRODUCTS = "rent_oos_products"
        const val BUY_NEW_PRODUCTS = "buy_new_products"
        const val BUY_REFURB_PRODUCTS = "buy_refurb_products"
        const val CART_VALUE = "cart_value"
        const val RENT_CART_VALUE = "rent_cart_value"
        const val BUY_CART_VALUE = "buy_cart_value"
        const val RENT_OFFER_CONFIG = "rent_offer_config"
        const val BUY_OFFER_CONFIG = "buy_offer_config"
        const val FCP_ADDED_PRODUCTS = "fcp_added_products"
        const val FCP_ADDED_PRODUCTS_QTY = "fcp_added_products_qty"
        const val FLEXI_ADDED_PRODUCTS = "flexi_added_products"
        const val FLEXI_ADDED_PRODUCTS_QTY = "flexi_added_products_qty"
        const val BUY_PRODUCTS = "buy_products"
        const val SELECT_ALL = "select_all"
        const val HEADING = "heading"
        const val DISPLAY_STATE = "display_state"
        const val NUMBER_OF_SELECTED_PRODUCTS = "number_of_selected_products"
        /**
         * The literal only wraps onto the next line for width; it is one unbroken string.
         */
        const val NUMBER_OF_SELECTED_PRODUCTS_MIN_TENURE =
            "number_of_selected_products_min_tenure"
        const val TOTAL_DISCOUNT = "total_discount"
        const val OLD_TENURE_SELECTED = "old_tenure_selected"
        const val NEW_TENURE_SELECTED = "new_tenure_selected"
        const val SELECTED_FULFILMENT_DATE = "selected_fulfilment_date"
        const val TTO_VERSION = "tto_version"
        /**
         * Distinct from NO_OF_PRODUCTS ("no_of_products"): the two spellings give two keys.
         */
        const val NUMBER_OF_PRODUCTS = "number_of_products"
        const val NUMBER_OF_RETURNABLE_PRODUCTS = "number_of_returnable_products"
        const val FLOW = "flow"
        const val FINISH = "finish"
        const val ORDER_LISTING = "order_listing"
        const val TENURE_DISCOUNT = "tenure_discount"
        const val NO_OF_VISITS = "no_of_visits"
        const val TENANT_ID = "tenant_id"
        const val SCHEDULE_IDS = "schedule_ids"
        const val EXPIRING_STATUS = "expiring_status"
        const val TOTAL_CART_VALUE = "total_cart_value"
        const val CART_STATUS = "cart_status"
        const val REASON_SELECTED = "reason_selected"
        /**
         * Capitalised with an underscore, the same style as CTA's "Cta" but different from
         * lowercase keys such as "button_type".
         */
        const val CTA_NAME = "Cta_Name"
        const val CART_TYPE = "cart_type"
        const val RELATED_PRODUCT_ID = "related_product_id"
        const val WIDGET_NAME = "widget_name"
        const val EARLIEST_SLOT_DAYS = "earliest_slot_days"
        const val PRIMARY_MATERIAL = "primary_material"
        const val BUY_TYPE = "buy_type"
        const val SCHEDULE_STATES = "schedule_states"
        const val FROM_LOP = "from_lop"
        const val TO_LOP = "to_lop"
        const val NEW_PRODUCT_ID = "new_product_id"
        const val OLD_PRODUCT_ID = "old_product_id"
        const val SCHEDULE_ID = "schedule_id"
        const val STOCK_FLAG = "stock_flag"
        /**
         * The words in the value are ordered "stock_left_tag", not the order of the constant name.
         * The value, not the name, is the key text.
         */
        const val STOCK_TAG_LEFT = "stock_left_tag"
        const val USER_ACTION_TYPE = "user_action_type"
        const val TOTAL_SUBSCRIPTION_VALUE_OF_PACKAGE = "total_subscription_value_of_package"
        const val IS_AUTO_PAY = "is_autopay"
        const val COLLECTION_TYPE = "collection_type"
        const val TOTAL_AMOUNT = "total_amount"
        const val PAYMENT_VALUE = "payment_value"
        const val VERTICAL = "vertical"
        /**
         * The key text is "pitch_screen_version", without the autopay word found in the constant
         * name.
         */
        const val AUTOPAY_PITCH_VERSION = "pitch_screen_version"
        const val PRODUCT_CONFIG = "product_config"
        /**
         * Same text as TENURE above; both constants resolve to one key.
         */
        const val TENURE_SELECTED = "tenure_selected"
        /**
         * This key and TTO_OFFER on the next line contain spaces, capitals and a trailing colon.
         * All of these are part of the string.
         */
        const val TTO_PRODUCT_COUNT = "Count of products TTO:"
        const val TTO_OFFER = "TTO Offer:"
        const val LINE_OF_PRODUCT = "lineofproduct"
        const val OOS_PRODUCT_ID = "oos_product_id"
        const val OOS_PRODUCT_LOP = "oos_product_lop"
        const val WIDGET_ID = "widget_id"
        const val WIDGET_TYPE = "widget_type"
        const val SEARCH_TERM = "search_term"
        const val INDEX = "index"
        const val PLP_TYPE = "plp_type"
        const val OFFER_CODE = "offer_code"
        const val OFFER_PERCENTAGE = "offer_percentage"
        const val OFFER_PERCENTAGE_TEXT = "offer_percentage_text"
        const val TENURE_SAVINGS = "tenure_savings"
        /**
         * Upper-case prefix followed by a lowercase word, so it is not equal to "vas_type".
         */
        const val VAS_TYPE = "VAS_type"
        const val STRIKE_PRICE = "strike_price"
        const val SEATING_CAPACITY = "seating_capacity"
        const val UPHOLSTERY = "upholstery"
        /**
         * Capital C, like CTA_NAME's "Cta_Name"; it is a separate key from that one.
         */
        const val CTA = "Cta"
        const val ADDRESS_TYPE = "address_type"
        /**
         * Singular form; COLLECTIONS ("collections") further down is a different key.
         */
        const val COLLECTION = "collection"
        const val REPLACED_PRODUCT_ID = "replaced_product_id"
        const val FULFILMENT_DATE = "fulfilment_date"
        const val INITIAL_FULFILMENT_DATE = "intial_fulfilment_date"
        const val SOURCE_PAGE = "source_page"
        const val COMPONENT_TYPE = "component_type"
        const val SOURCE_PRODUCT_ID = "source_product_id"
        const val FINAL_PRICE = "final_price"
        const val TOTAL_SAVINGS = "total_savings"
        const val TOTAL_PAYABLE_AMOUNT = "total_payable_amount"
        const val TOTAL_PAYMENT_AMOUNT = "total_payment_amount"
        const val PAYABLE_TYPE_OF_CHARGES = "payable_type_of_charges"
        const val SETTLEMENT_TYPE = "settlement_type"
        const val PSMT_POP_UP_BUTTON_CLICKED = "psmt_pop_up_button_clicked"
        const val VISIBILITY_OF_PROGRESS_BAR = "visibility_of_progress_bar"
        const val TOGGLE_SWITCH = "toggle_switch"
        const val NCEMI_DISPLAYED = "ncemi_displayed"
        const val COMPARED_TENURE = "compared_tenure"
        const val PRODUCT_BADGE = "product_badge"
        const val CONFIG_TYPE = "config_type"
        /**
         * Starts a run of "no_of_" count keys that sit beside the "number_of_" keys above without
         * overlapping them: "no_of_products" and "number_of_products" are separate strings.
         */
        const val NO_OF_PRODUCTS = "no_of_products"
        const val NO_OF_ITEMS = "no_of_items"
        const val NO_OF_ORDERS = "no_of_orders"
        const val POSITION = "position"
        const val SORT_BY = "sort_by"
        const val FACETS = "facets"
        const val COLLECTIONS = "collections"
        /**
         * The buy, rent, buy-new and buy-refurb out-of-stock counts each use their own key, so one
         * count never overwrites another.
         */
        const val NO_OF_BUY_OOS_PRODUCTS = "no_of_buy_oos_products"
        const val NO_OF_RENT_OOS_PRODUCTS = "no_of_rent_oos_products"
        const val NO_OF_BUY_NEW_OOS_PRODUCTS = "no_of_buy_new_oos_products"
        const val NO_OF_BUY_REFURB_OOS_PRODUCTS = "no_of_buy_refurb_oos_products"
        const val FLOOR = "floor"
        const val LIFT = "lift"
        const val LEAD_TIME = "lead_time"
        const val NO_OF_BUY_PRODUCTS = "no_of_buy_products"
        const val NO_OF_RENT_PRODUCTS = "no_of_rent_products"
    }

    /**
     * Event name strings. Most are Title Case phrases with spaces. Some carry a prefix and colon,
     * such as "Autopay_ACQ: " or "ATC: ". A block further down is mostly lowercase snake_case.
     * Each distinct string is its own event, so names that differ by one word or letter stay
     * separate.
     */
    object EventName {
        const val AUTOPAY_PITCH_OPENED = "Autopay Pitch Opened"
        const val AUTOPAY_PITCH_DENIED = "Autopay Pitch Denied"
        const val AUTOPAY_PITCH_ACCEPTED = "Autopay Pitch Accepted"
        /**
         * This and the six constants after it, up to AUTOPAY_TOGGLE, share the exact prefix
         * "Autopay_ACQ: ". Adding a constant to that set keeps the shared form only if the prefix
         * matches character for character.
         */
        const val AUTOPAY_CONSENT_POPUP_SHOWN = "Autopay_ACQ: Consent screen opened"
        const val AUTOPAY_CONSENT_POPUP_PRIMARY_CTA = "Autopay_ACQ: Start Autopay- consent screen"
        const val AUTOPAY_CONSENT_POPUP_SECONDARY_CTA = "Autopay_ACQ: Not Now- consent screen"
        const val AUTOPAY_KNOW_MORE = "Autopay_ACQ: Know More OSP"
        const val AUTOPAY_OK_UNDERSTOOD_CTA = "Autopay_ACQ: Ok Understood- know more"
        /**
         * One literal wrapped onto the next line; the hyphen and spaces belong to the value.
         */
        const val AUTOPAY_SWITCH_TO_MANUAL_CTA =
            "Autopay_ACQ: Switch to manual payments- know more payment screen"
        const val AUTOPAY_TOGGLE = "Autopay_ACQ: Toggle Clicked OSP"
        const val RETENTION_PITCH_LOADED = "Retention Pitch Loaded"
        const val ADDRESS_CREATED = "Address Created"
        const val ADDRESS_SELECTION_PAGE_OPENED = "Address Selection Page Opened"
        const val ALL_PRODUCTS_DELETED = "All Products Deleted"
        const val ALL_PRODUCTS_WISHLISTED = "All Products Wishlisted"
        const val CANCELLATION_SUCCESS_PAGE_OPENED = "Cancellation Success Page Opened"
        const val CANCELLED_PRODUCTS_SELECTED = "Cancelled Products Selected"
        const val CART_BREAKUP_TOGGLED = "Cart Breakup Toggled"
        const val CART_CLICKED = "Cart Clicked"
        const val CART_TENURE_SELECTED = "Cart Tenure Selected"
        const val CART_TENURE_SELECTOR_OPENED = "Cart Tenure Selector Opened"
        const val CART_VIEWED = "Cart Viewed"
        const val CHATBOT_FIRED = "Chatbot Fired"
        /**
         * Same Kotlin name as Attribute.CITY_SELECTED, but its value is "City Selected".
         * Star-importing both holders makes an unqualified CITY_SELECTED ambiguous, so qualify it
         * with its holder.
         */
        const val CITY_SELECTED = "City Selected"
        const val CITY_SELECTION_PAGE_LOADED = "City Selection Page Loaded"
        const val DATE_SELECTOR_CONFIRMATION_POP_UP = "Date Selector Confirmation Pop Up"
        const val DELIVERY_DATE_INFO_CLICKED = "Delivery Date Info Clicked"
        const val DELIVERY_DETAILS_ENTERED = "Delivery Details Entered"
        const val UNSERVICEABLE_AREA_ERROR = "Unserviceable Area Error"
        const val FULFILMENT_DATE_CONFIRMED = "Fulfilment Date Confirmed"
        const val FULFILMENT_DATE_SELECTED = "Fulfilment Date Selected"
        const val GRATIFICATION_CONFIRMATION_SCREEN_OPEN =
            "Gratification Confirmation Screen Open"
        const val HOME_PAGE_LOADED = "Home Page Loaded"
        const val HELP_CENTRE_VISITED = "Help Centre Visited"
        const val INFO_BOTTOMSHEET_OPENED = "Info Bottomsheet Opened"
        /**
         * Lowercase snake_case, a different event from PRODUCT_ADDED_TO_CART ("Product Added to
         * Cart") further down.
         */
        const val ADD_TO_CART = "add_to_cart"
        const val ORDER_DETAILS_OPENED = "Order Details Opened"
        const val LOCATION_CHANGE_CLICKED = "Location Change Clicked"
        const val LOCATION_CONFIRMED = "Location Confirmed"
        const val LOCATION_SEARCHED = "Location Searched"
        const val LOGIN_COMPLETED = "Login Completed"
        const val LOGIN_MOBILE_NUMBER_SUBMITTED = "Login Mobile Number Submitted"
        const val LOGIN_PAGE_OPENED = "Login Page Opened"
        const val LOGOUT_BUTTON_CLICKED = "Logout Button Clicked"
        const val MIN_CART_PROGRESS_BAR = "Min Cart Progress Bar"
        /**
         * This and the next constant use the prefixes "ATC: " and "Interactions: " on the same
         * trailing phrase, so they stay two events.
         */
        const val ATC_PROGRESS_BAR_PRODUCT_LIST = "ATC: Progress Bar Product List"
        const val INTERACTIONS_PROGRESS_BAR_PRODUCT_LIST =
            "Interactions: Progress Bar Product List"
        const val PROGRESS_BAR_PRODUCT_LIST_OPENED = "Progress Bar Product List Opened"
        const val MIN_TENURE_CHECK_DISMISSED = "Min Tenure Check Dismissed"
        const val MIN_TENURE_CHECK_OPENED = "Min Tenure Check Opened"
        const val MIN_TENURE_CHECK_PROCEEDED = "Min Tenure Check Proceeded"
        const val MOV_CHECK_DISMISSED = "MOV Check Dismissed"
        const val MOV_CHECK_OPENED = "MOV Check Opened"
        const val MY_SUBSCRIPTION_PAGE_OPENED = "My Subscription Page Opened"
        /**
         * Written in all capitals. An event spelled "NCEMI Banks Page Opened" would not be equal
         * to it.
         */
        const val NCEMI_BANKS_PAGE_OPENED = "NCEMI BANKS PAGE OPENED"
        const val NEW_SIGNUP_DETAILS_SUBMITTED = "New Signup Details Submitted"
        const val NEW_SIGNUP_PAGE_OPENED = "New Signup Page Opened"
        const val NOTIFICATION_ALLOWED = "Notification Allowed"
        const val NOTIFICATION_DISALLOWED = "Notification Disallowed"
        const val OFFERS_AND_DISCOUNTS_APPLIED = "Offers and Discounts Applied"
        const val OFFERS_AND_DISCOUNTS_PAGE_OPENED = "Offers and Discounts Page Opened"
        const val OFFERS_AND_DISCOUNTS_REMOVED = "Offers and Discounts Removed"
        const val ONBOARDING_SCREEN_OPENED = "Onboarding Screen Opened"
        const val OOS_BOTTOM_SHEET_OPENED = "OOS Bottomsheet Opened"
        const val OOS_PRODUCT_REPLACED = "OOS Product Replaced"
        const val ORDER_PLACED = "Order Placed"
        /**
         * Differs from ORDER_PLACED by the trailing word Clients, so the two are separate event
         * names. The ECOMMERCE_PURCHASE "_2" constants further down use the same naming with a
         * "_clients" suffix.
         */
        const val ORDER_PLACED_2 = "Order Placed Clients"
        const val ORDER_SUMMARY_BREAKUP_TOGGLED = "Order Summary Breakup Toggled"
        const val ORDER_SUMMARY_LOADED = "Order Summary Loaded"
        const val OTP_SUBMIT_CLICKED = "OTP Submit Clicked"
        /**
         * The value says "Outstanding Payment Failed" where the constant name says settlements.
         * Search for the value, not the name, when tracing it outside Kotlin.
         */
        const val OUTSTANDING_SETTLEMENTS_FAILED = "Outstanding Payment Failed"
        const val OUTSTANDING_SETTLEMENTS_PAGE_OPENED = "Outstanding Settlements Page Opened"
        const val OUTSTANDING_SETTLEMENTS_PAYMENT_INITIATED =
            "Outstanding Settlements Payment Initiated"
        const val OUTSTANDING_SETTLEMENTS_SUCCESS = "Outstanding Settlements Success"
        const val PDP_FULL_IMAGE_VIEWED = "PDP Full Image Viewed"
        const val PDP_OFFERS_AND_DISCOUNT_PAGE_OPENED = "PDP Offers and Discounts Page Opened"
        const val PDP_OFFERS_AND_DISCOUNT_COPIED = "PDP Offers and Discounts Copied"
        const val PDP_PAGE_LOADED = "PDP Page Loaded"
        const val PDP_STORYTELLING_WIDGET_SCROLLED = "PDP Storytelling Widget Scrolled"
        const val PDP_TENURE_SELECTED = "PDP Tenure Selected"
        const val PDP_TENURE_SELECTOR_OPENED = "PDP Tenure Selector Opened"
        const val PDP_VARIANT_SELECTION_CONFIRMED = "PDP Variant Selection Confirmed"
        const val PDP_VARIANT_SELECTOR_OPENED = "PDP Variant Selector Opened"
        const val PDP_WIDGET_VIDEO_PLAYED = "PDP Widget Video Played"
        const val PDP_LOP_RADIO_IMARKER_CLICKED = "PDP LOP Radio iMarker Clicked"
        const val PDP_LOP_RADIO_SELECTED = "PDP LOP Radio Selected"
        const val PDP_PROMISE_DATE_PINCODE_CLICKED = "PDP Promise Date Pincode Clicked"
        const val PDP_TENURE_AVAILABLE = "PDP Tenure Available "
        const val PDP_TENURE_CLICKED = "PDP Tenure Clicked"
        const val PINCODE_ENTERED = "Pincode Entered"
        const val PLP_FILTERS_APPLIED = "PLP Filters Applied"
        const val PLP_FILTERS_OPENED = "PLP Filters Opened"
        const val PLP_IMAGE_SCROLL_BUY = "Buy PLP Scrolled"
        const val PLP_SORT_APPLIED = "PLP Sort Applied"
        const val PRODUCTS_SELECTED_FOR_RENEWAL = "Products Selected for Renewal"
        const val PRODUCT_CANCELLATION_CONFIRMED = "Product Cancellation Confirmed"
        const val PRODUCT_CANCELLATION_LIST_OPENED = "Product Cancellation List Opened"
        const val PRODUCT_DELETED = "Product Deleted"
        /**
         * PRODUCT_WISHLISTED and PRODUCT_ADDED_TO_WISHLIST on the next line are two different
         * strings and so two events.
         */
        const val PRODUCT_WISHLISTED = "Product Wishlisted"
        const val PRODUCT_ADDED_TO_WISHLIST = "Product Added to Wishlist"
        const val PRODUCT_ADDED_TO_CART = "Product Added to Cart"
        const val PROCEED_TO_CHECKOUT = "Proceed to Checkout"
        const val PROCEED_TO_PAYMENT = "Proceed to Payment"
        const val RELATED_PRODUCTS_ICON_CLICKED = "Related Products Icon Clicked"
        const val RENEWALS_PAGE_OPENED = "Renewals Page Opened"
        /**
         * The value begins with the text of AUTOPAY_PITCH_OPENED but goes on for longer, so the
         * two are not equal.
         */
        const val RENEWAL_BOTTOM_SHEET_CTA_CLICK =
            "Autopay Pitch Opened CTA how does it work clicked "
        const val RENEWAL_SUMMARY_AUTOPAY_KNOW_MORE_CLICK =
            "Autopay Renewals KM Clicked"
        const val RENEWAL_SUMMARY_AUTOPAY_KNOW_MORE_POPUP_DISMISS =
            "Autopay Renewals KM bottom sheet - CTA Okay Understood clicked"
        /**
         * The value has no on or off word, so the toggle direction is not part of this name.
         */
        const val RENEWAL_SUMMARY_AUTOPAY_TOGGLE_OFF = "Renewal Summary autopay toggle"
        const val RENEWAL_PAYMENT_INITIATED = "Renewal Payment Initiated"
        const val RENEWAL_SUCCESS_PAGE_OPENED = "Renewal Success Page Opened"
        const val RENEWAL_SUMMARY_PAGE_OPENED = "Renewal Summary Page Opened"
        const val RENEWAL_TENURE_SELECTED = "Renewal Tenure Selected"
        const val RESCHEDULE_DATE_CONFIRMED = "Reschedule Date Confirmed"
        const val SERVICE_REQUEST_EMAIL_CLICK = "Service Request Offline comms - Email ID Clicked "
        const val SERVICE_REQUEST_RAISE_ISSUE_CLICK = "Service Request - Raise an issue CTA clicked"
        const val RESCHEDULE_REASON_SELECTED = "Reschedule Reason Selected"
        const val RESCHEDULE_SLOT_SELECTOR_SHOWN = "Reschedule Slot Selector Shown"
        const val RETURNS_PSMT_POP_UP_CLICKED = "Returns PSMT Pop Up Clicked"
        const val RETURNS_PSMT_POP_UP_DISPLAYED = "Returns PSMT Pop Up Displayed"
        const val RETURN_PRODUCTS_PROCEED_CLICKED = "Return Products Proceed Clicked"
        const val RETURN_PRODUCTS_SCREEN_OPENED = "Return Products Screen Opened"
        const val RETURN_REASON_SELECTED = "Return Reason Selected"
        const val RETURN_SETTLEMENTS_PAGE_OPENED = "Return Settlements Page Opened"
        const val RETURN_SLOT_SELECTED = "Return Slot Selected"
        const val RETURN_SUCCESS_PAGE_OPENED = "Return Success Page Opened"
        /**
         * The value uses the word Scratched where the constant name says revealed.
         */
        const val RETURN_SCRATCH_CARD_REVEALED = "Returns Scratch Card Scratched"
        const val RETURN_SCRATCH_CARD_RETURN_CLICK = "Returns Scratch Card CTA Returns Products Clicked "
        const val RETURN_SCRATCH_CARD_COPY_CODE_CLICK = "Returns Scratch Card CTA Copy Code Clicked "
        const val RETURN_SCRATCH_CARD_APPLY_CLICK = "Returns Scratch Card CTA Apply offer Clicked "
        const val SEARCH_LOCATION_PAGE_OPENED = "Search Location Page Opened"
        const val SEARCH_PAGE_OPENED = "Search Page Opened"
        const val SEARCH_RESULTS_LOADED = "Search Results Loaded"
        const val SERVICE_REQUEST_OFFLINE_PAGE_LOADED = "Service Request Offline Page Loaded"
        const val SETTLEMENT_ACKNOWLEDGEMENT_CONFIRMED = "Settlement  Acknowledgement Confirmed"
        const val SETTLEMENT_ACKNOWLEDGEMENT_DISPLAYED = "Settlement Acknowledgement Displayed"
        const val SKIPPED_ONBOARDING_CLICKED = "Skipped Onboarding Clicked"
        const val SUBSCRIPTION_DETAILS_EXPANDED = "Subscription Details Expanded"
        const val SUBSCRIPTION_SERVICES_BOTTOMSHEET_OPENED = "Subscription Services Bottomsheet Opened"
        const val SURVEY_FORM_OPENED = "Survey Form Opened"
        const val SURVEY_SUBMITTED = "Survey Submitted"
        const val TIMELINE_WIDGET_CLICKED = "Timeline Widget Clicked"
        const val TTO_OFFERS_AND_DISCOUNTS_APPLIED = "TTO Offers and Discounts Applied"
        const val TTO_PITCH_LOADED = "TTO Pitch Loaded"
        const val TTO_PITCH_RETURN_CLICK = "TTO Pitch Screen Return Item CTA clicked"
        const val TTO_PITCH_HOW_IT_WORKS_CLICKED = "TTO - Pitch Screen How it works clicked "
        const val TTO_OFFERS_AND_DISCOUNTS_PAGE_OPENED = "TTO Offers and Discounts Page Opened"
        const val TTO_PROCEED_TO_CHECKOUT = "TTO Proceed to Checkout"
        const val TTO_PRODUCT_SELECTED = "TTO Product Selected"
        const val TTO_SUCCESS_SCREEN = "TTO Success Screen"
        const val TOGGLE_SWITCH_INTERACTED = "Toggle Switch Interacted"
        /**
         * The value is "Upsell Scratch Card Loaded", which shares its "Upsell Scratch Card" start
         * with the next two constants.
         */
        const val UPSELL_SCREEN_OPEN = "Upsell Scratch Card Loaded"
        const val UPSELL_OFFER_SCRATCHED = "Upsell Scratch Card Scratched"
        const val UPSELL_OFFER_REDEEM_CLICK = "Upsell Scratch Card Redeemed"
        const val VAS_EDIT_PAGE_OPENED = "VAS Edit Page Opened"
        const val VAS_PRODUCTS_CONFIRMED = "VAS Products Confirmed"
        /**
         * The constants from here to ACM_RENEW_MANDATES_CTA_CLICKED skip spaces around the equals
         * sign, which does not change their values. They mix capitalised and lowercase words as
         * shown.
         */
        const val ACM_SCREEN_LOADED="ACM Screen Loaded"
        const val ACM_MENU_SCREEN_CONTACT_SUPPORT_CLICKED="ACM Menu Screen Contact Support Clicked"
        const val ACM_HEADS_UP_SCREEN_CTA_CANCEL_AUTOPAY_CLICKED="ACM heads up screen cta cancel autopay clicked"
        const val ACM_END_MANDATE_HEADS_UP_SCREEN="ACM end mandate heads up screen"
        const val ACM_END_MANDATE_RETENTION_BOTTOM_SHEET_CTA_CLICKED="ACM end mandate retention bottom sheet cta clicked"
        const val ACM_END_MANDATE_CTA_CLICKED="ACM end mandate cta clicked"
        const val ACM_END_MANDATE_STATUS_SCREEN_LOADED="ACM End Mandate status screen loaded"
        const val ACM_RENEW_MANDATES_CTA_CLICKED="ACM Renew Mandates cta clicked"
        const val GLOBAL_HOME_PAGE_LOADED = "Global Home Page Loaded"
        /**
         * The value reads "Custom Home Page Loaded", while ScreenName.CUSTOM_LAYOUT_PAGE is
         * "Custom Layout Page".
         */
        const val CUSTOM_LAYOUT_PAGE_LOADED = "Custom Home Page Loaded"
        const val BUY_HOME_PAGE_LOADED = "Buy Home Page Loaded"
        /**
         * The value has no Rent word: a bare "PLP Page Loaded" is this constant, while
         * BUY_PLP_PAGE_LOADED adds Buy.
         */
        const val RENT_PLP_PAGE_LOADED = "PLP Page Loaded"
        const val BUY_PLP_PAGE_LOADED = "Buy PLP Page Loaded"
        const val CUSTOM_PLP_PAGE_LOADED = "Custom PLP Page Loaded"
        /**
         * Pairs with PLP_IMAGE_SCROLL_BUY ("Buy PLP Scrolled") higher up; the two values differ
         * only by the leading Buy.
         */
        const val PLP_IMAGE_SCROLL = "PLP Scrolled"
        const val VISIT_PAGE_OPEN = "Visit Page Open"
        const val VISIT_WIDGET_CTA_CLICKED = "Visit Widget Cta Clicked"
        /**
         * MY_ORDERS_PAGE_OPENED and MY_ORDERS_PAGE_OPEN on the next line differ only in the last
         * word, and each is its own event.
         */
        const val MY_ORDERS_PAGE_OPENED = "My Orders Page Opened"
        const val MY_ORDERS_PAGE_OPEN = "My Orders Page Open"
        const val WIDGET_CLICKED = "Widget Clicked"
        const val WIDGET_HEADER_CLICKED = "Widget Header Clicked"
        const val WIDGET_FOOTER_CLICKED = "Widget Footer Clicked"
        const val SCHEDULE_LISTING_WIDGET = "Schedule Listing Widget"
        const val SCHEDULE_LISTING_WIDGET_DETAILS = "Schedule Listing Widget Details"
        const val GO_TO_CART = "Go To Cart"
        /**
         * From here down to FB_INITIATE_CHECKOUT_BUY_REFURBISHED, most names are lowercase
         * snake_case. Many come in "_buy_new" and "_buy_refurbished" pairs, and some have a
         * "_clients" variant. They compare exactly, like the Title Case names.
         */
        const val ECOMMERCE_PURCHASE_BUY_NEW = "ecommerce_purchase_buy_new"
        const val ECOMMERCE_PURCHASE_BUY_NEW_2 = "ecommerce_purchase_buy_new_clients"
        const val ECOMMERCE_PURCHASE_BUY_REFURBISHED = "ecommerce_purchase_buy_refurbished"
        const val ECOMMERCE_PURCHASE_BUY_REFURBISHED_2 = "ecommerce_purchase_buy_refurbished_clients"
        const val ECOMMERCE_PURCHASE = "ecommerce_purchase"
        const val ECOMMERCE_PURCHASE_2 = "ecommerce_purchase_clients"
        const val PACKAGE_TAPPED_PGL_BUY_NEW = "package_tapped_pgl_buy_new"
        const val PACKAGE_TAPPED_PGL_BUY_REFURBISHED = "package_tapped_pgl_buy_refurbished"
        const val PACKAGE_TAPPED_PGL = "package_tapped_pgl"
        const val PURCHASE_BUY_NEW = "purchase_buy_new"
        const val PURCHASE_BUY_REFURBISHED = "purchase_buy_refurbished"
        const val ADD_TO_CART_BUY_NEW = "add_to_cart_buy_new"
        const val ADD_TO_CART_BUY_REFURBISHED = "add_to_cart_buy_refurbished"
        const val BEGIN_CHECKOUT_BUY_REFURBISHED = "begin_checkout_buy_refurbished"
        const val BEGIN_CHECKOUT_BUY_NEW = "begin_checkout_buy_new"
        /**
         * These two use Title Case, unlike the snake_case names around them.
         */
        const val ORDER_PLACED_MY_ORDERS_CLICK = "Order Success My Orders Clicked"
        const val ORDER_PLACED_KYC_CLICK = "Order Success Complete KYC Clicked"
        const val FB_MOBILE_CONTENT_VIEW_BUY_NEW = "fb_mobile_content_view_buy_new"
        const val FB_MOBILE_CONTENT_VIEW_BUY_REFURBISHED = "fb_mobile_content_view_buy_refurbished"
        const val FB_MOBILE_ADD_TO_CART_BUY_NEW = "fb_mobile_add_to_cart_buy_new"
        const val FB_MOBILE_ADD_TO_CART_BUY_REFURBISHED = "fb_mobile_add_to_cart_buy_refurbished"
        /**
         * Its "_buy_refurbished" counterpart is declared further down, after
         * CATEGORY_SELECTED_BUY_REFURBISHED, not next to it.
         */
        const val FB_INITIATE_CHECKOUT_BUY_NEW = "fb_initiate_checkout_buy_new"
        const val CATEGORY_SELECTED = "category_selected"
        /**
         * Title Case inside the snake_case block; it differs from ScreenName.SCHEDULES
         * ("Schedules") by the extra words.
         */
        const val SCHEDULES_PAGE_OPEN = "Schedules Page Open"
        const val CATEGORY_SELECTED_BUY_NEW = "category_selected_buy_new"
        const val CATEGORY_SELECTED_BUY_REFURBISHED = "category_selected_buy_refurbished"
        const val FB_INITIATE_CHECKOUT_BUY_REFURBISHED = "fb_initiate_checkout_buy_refurbished"
        const val USER_ACTION_CTA_CLICKED = "User Action Cta Clicked"

        /**
         * Ends in "Loaded", while ScreenName.TTO_PRODUCT_SELECTION holds only the screen name
         * without it.
         */
        const val TTO_PRODUCT_SELECTION_LOADED = "TTO Product Selection Loaded"


    }

    /**
     * Screen name strings in Title Case. Several pairs are close but unequal, e.g.
     * PRODUCT_DETAILS_PAGE and PRODUCT_DETAIL_PAGE, VISITS and VISITS_PAGE, OFFER_LISTING_PAGE and
     * OFFERS_LISTING_PAGE. Each is a separate value, so using the wrong one of a pair produces a
     * different screen name.
     */
    object ScreenName {
        const val LOGIN_WITH_PHONE_NUMBER = "Login with Phone Number"
        const val LOGIN_OTP = "Login OTP"
        const val NEW_SIGNUP = "New Signup"
        const val GLOBAL_HOME_PAGE = "Global Home Page"
        const val CUSTOM_LAYOUT_PAGE = "Custom Layout Page"
        const val BUY_HOME_PAGE = "Buy Home Page"
        /**
         * The word "selector" is lowercase here, so this is not equal to "Date Selector Pop Up".
         */
        const val DATE_SELECTOR_POP_UP = "Date selector Pop Up"
        const val CUSTOM_PLP = "Custom PLP"
        const val DIY_RESCHEDULING = "DIY Rescheduling"
        const val GRATIFICATION_SCHEDULE_CONFIRMATION = "Gratification Schedule Confirmation"
        const val RENT_HOME_PAGE = "Rent Home Page"
        const val BUY_PLP = "Buy PLP"
        const val RENT_PLP = "Rent PLP"
        const val DIY_RENEWALS = "DIY Renewals"
        /**
         * The value ends in "Offline comms", not "Page". Event SERVICE_REQUEST_EMAIL_CLICK starts
         * with the same "Service Request Offline comms" words.
         */
        const val SERVICE_REQUEST_OFFLINE_PAGE = "Service Request Offline comms"
        const val DIY_CANCELLATION = "DIY Cancellation"
        const val DIY_OUTSTANDING_SETTLEMENTS = "DIY Outstanding Settlements"
        const val DIY_RETURN = "DIY Return"
        const val ORDER_SUMMARY = "Order Summary"
        const val ORDER_SUCCESS_PAGE = "Order Success Page"
        /**
         * The value has no Rent word, while BUY_PRODUCTS_LISTING_PAGE on the next line starts with
         * Buy.
         */
        const val RENT_PRODUCTS_LISTING_PAGE = "Products Listing Page"
        const val BUY_PRODUCTS_LISTING_PAGE = "Buy Products Listing Page"
        const val PRODUCT_DETAILS_PAGE = "Product Details Page"
        const val PRODUCT_DETAIL_PAGE = "Product Detail Page"
        const val SEARCH = "Search"
        const val CART_PAGE = "Cart Page"
        const val ADDRESS_SELECTION = "Address Selection"
        /**
         * The second word is lowercase "page", unlike most screen names here.
         */
        const val PAYMENT_PAGE = "Payment page"
        const val ONBOARDING_SCREEN = "Onboarding Screen"
        const val VISITS = "Visits"
        const val VISITS_PAGE = "Visits Page"
        const val MY_ORDERS = "My Orders"
        const val MY_PROFILE = "My Profile"
        const val MY_AUTOPAY_MANDATES = "My Autopay Mandates"
        const val MY_SUBSCRIPTIONS = "My Subscriptions"
        const val SEARCH_LOCATION = "Search Location"
        const val SCHEDULES = "Schedules"
        const val SCHEDULES_LISTING = "Schedules Listing"
        const val CITY_SELECTION_PAGE = "City Selection Page"
        const val OFFER_LISTING_PAGE = "Offer Listing Page"
        const val UPSELL_SCRATCH_CARD = "Upsell Scratch Card"
        const val TTO_PITCH = "TTO Pitch"
        const val TTO_PRODUCT_SELECTION = "TTO Product Selection"
        const val OFFERS_LISTING_PAGE = "Offers Listing Page"
        /**
         * Holds exactly the same text as EventName.TTO_SUCCESS_SCREEN. The two constants are
         * interchangeable as strings but belong to different holders.
         */
        const val TTO_SUCCESS_SCREEN = "TTO Success Screen"
    }
}
