/*
 * Gathers the shared string keys, payment method and type names, status words, failure codes and
 * gateway settings used across the payment code. Nearly all members are const vals, which Kotlin
 * inlines into each caller at compile time, so a changed value reaches a caller only when that
 * caller is recompiled. The three Dortarix vals at the end are ordinary properties set when the
 * object first loads, and the request ID among them is random for each process. Several names
 * share one string, so code that uses either name reaches the same entry.
 */
package com.brabevex.vittie.domain.util

import java.util.UUID

object Constant {
    const val ORDER_ID = "orderId"
    const val ALL = "all"
    const val SEVERITY = "severity"
    const val PAYMENT_METHOD_CARD = "CARD"
    const val PAYMENT_METHOD_UPI = "UPI"
    const val PAYMENT_METHOD_SAVED_CARD = "SAVED_CARD"
    const val PAYMENT_METHOD_SAVED_VPA = "SAVED_VPA"
    const val PAYMENT_METHOD_NET_BANKING = "NETBANKING"
    const val PAYMENT_METHOD_WALLET = "WALLET"
    const val PAYMENT_METHOD_PAY_LATER = "PAYLATER"
    const val PAYMENT_METHOD_UPI_INTENT = "UPI_INTENT"
    const val PAYMENT_FLOW_UPI_INTENT = "intent"
    const val PAYMENT_METHOD_EMI = "EMI"
    const val CUSTOMER_ID = "customerId"
    const val PAYMENT_ENVIRONMENT = "environment"
    const val MERCHANT_ID = "merchantId"
    const val CLIENT_ID = "clientId"
    const val PAYMENT_SERVICE = "service"
    const val CARD_TOKEN = "cardToken"
    const val PAYMENT_INITIATE = "initiate"
    const val SAVE_TO_LOCKER = "saveToLocker"
    const val TOKENIZE = "tokenize"
    const val PAYMENT_PAYLOAD = "payload"
    const val CLIENT_AUTH_TOKEN = "clientAuthToken"
    const val UPI_SDK_PRESENT = "upiSdkPresent"
    const val CUSTOMER_VPA = "custVpa"
    const val CARD_NUMBER = "cardNumber"
    const val CARD_EXP_MONTH = "cardExpMonth"
    const val CARD_EXP_YEAR = "cardExpYear"
    const val CARD_SECURITY_CODE = "cardSecurityCode"
    const val PAYMENT_ACTION = "action"
    const val TOKENIZE_CARD = "tokenizeCard"
    const val NAME_ON_CARD = "nameOnCard"
    const val USER_ACTION_TYPE = "USER_ACTION_TYPE"
    /**
     * These are lower-case counterparts of the PAYMENT_METHOD_* values, so a case-sensitive equals
     * between the two sets, such as "upi" against "UPI", is false.
     */
    const val PAYMENT_TYPE_UPI = "upi"
    const val PAYMENT_TYPE_CARD = "card"
    const val PAYMENT_TYPE_NET_BANKING = "netbanking"
    const val PAYMENT_TYPE_WALLET = "wallet"
    const val PAYMENT_TYPE_PAY_LATER = "paylater"
    const val PAYMENT_TYPE_EMI = "emi"
    /**
     * These camel-case strings differ in case from the AutopayUiFlow values, so under a
     * case-sensitive comparison "newOrder" matches no enum value, and neither does "renewals".
     */
    const val AUTOPAY_ACQUISITION_UI = "newOrder"
    const val AUTOPAY_RENEWALS_UI = "renewals"
    const val REQUEST_ID = "requestId"
    const val MEDIUM = "medium"
    const val HIGH = "high"
    const val LOW = "low"
    const val DISPLAY_NOTE = "displayNote"
    const val END_URLs = "endUrls"
    const val CART_CHECKOUT = "CART_CHECKOUT"
    const val FLEXI_PASS = "Flexi Pass"
    const val BRABEVEX_CARE = "Brabevex Care"
    const val RAZORPAY = "RAZORPAY"
    const val PARAM_RAZORPAY_ID = "razorpay_payment_id"
    const val PARAM_PAYMENT_ID = "payment_id"
    const val PARAM_STATUS = "status"
    const val KEY_CAN_PROCEED_TO_PAYMENT_GATEWAY = "can-proceed-to-payment-gateway"
    const val SINGULAR_SDK_VERSION = "12.4.0"
    const val LIMITED_TRACKING_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000"
    const val KEY_PAYMENT_ID = "payment-id"
    /**
     * The HIGH text says the option has been disabled, while the MEDIUM text below says it can
     * still be used.
     */
    const val PAYMENT_HIGH_SUCCESS_RATE_TEXT =
        "Currently facing low success, and has been temporarily disabled"
    const val PAYMENT_MEDIUM_SUCCESS_RATE_TEXT =
        "Currently facing low success, but you can still use this option"
    const val KEY_CREATE_CHECKOUT_ORDER_SUCCESS = "create-checkout-order-success"
    const val PAYMENT_METHOD = "paymentMethod"
    /**
     * The numeric defaults are -1 and -1.0 rather than zero, so a real value of 0 never equals its
     * default.
     */
    const val DEFAULT_INT = -1
    const val DEFAULT_STR = ""
    const val DEFAULT_DOUBLE = -1.0
    const val DEFAULT_BOOL = false
    const val KEY_DETAILS_ITEM = "details-item"
    const val KEY_CART_BREAKUP = "cart-break-up"
    const val KEY_CART_ID = "cart-id"
    const val KEY_DEVICE_PARAMETERS = "device-parameters"
    const val KEY_PAYMENT_SUMMARY = "payment-summary"
    const val KEY_PAYMENT_DETAILS = "payment-details"
    const val KEY_CITY_ID = "city-id"
    const val KEY_PINCODE = "pincode"
    /**
     * Holds the same string as KEY_CREATE_CHECKOUT_ORDER_SUCCESS, so both names read and write one
     * entry wherever they serve as keys.
     */
    const val KEY_CAN_PROCEED = "create-checkout-order-success"
    const val OFFER_SUCCESS = "SUCCESS"
    const val OFFER_WARNING = "WARNING"
    const val OFFER_ERROR = "ERROR"
    const val CAPTURED = "CAPTURED"
    const val FAILED = "FAILED"
    const val EMI_PAYMENT_REQUEST_CODE = 420
    /**
     * CARD and UPI repeat the strings of PAYMENT_METHOD_CARD and PAYMENT_METHOD_UPI, so a
     * comparison gives the same result with either name.
     */
    const val CARD = "CARD"
    const val CARD_PAYMENT = "cardTxn"
    const val UPI = "UPI"
    const val UPI_COLLECT = "UPI Collect"
    const val UPI_PAYMENT = "upiTxn"
    const val WALLET_PAYMENT = "walletTxn"
    const val NET_BANKING_PAYMENT = "nbTxn"
    const val OUTSTANDING_SETTLEMENT = "OUTSTANDING_SETTLEMENT"
    const val RENEWAL_TRANSACTION = "RENEWAL_TRANSACTION"
    const val RENT_TO_PURCHASE_ORDER = "RENT_TO_PURCHASE_ORDER"
    /**
     * The failure codes run from 0 through 5 with no gaps or repeats, so a new code needs its own
     * number for callers to keep telling causes apart.
     */
    const val FAILURE_CODE_GENERIC = 0
    const val FAILURE_CODE_CONFIG_FETCH = 1
    const val FAILURE_CODE_BIN_CHECK = 2
    const val FAILURE_CODE_RAZORPAY_CONFIRMATION = 3
    const val FAILURE_CODE_DORTARIX_ORDER_CREATION = 4
    const val FAILURE_CODE_VERIFY_VPA_CHECK = 5
    const val DORTARIX_MERCHANT_ID = "brabevex"
    const val DORTARIX_CLIENT_ID_SUFFIX = "_android"
    const val DORTARIX_SERVICE = "in.dortarix.hyperapi"
    const val GATEWAY_DORTARIX = "DORTARIX"
    const val TENANT_RENTAL = 1
    const val TENANT_UNLMTD = 2
    /**
     * This is a plain val rather than a const, so callers read it from the object at runtime
     * instead of inlining it.
     */
    val DORTARIX_ENVIRONMENT: String = "prod"
    /**
     * This repeats DORTARIX_MERCHANT_ID + DORTARIX_CLIENT_ID_SUFFIX ("brabevex" + "_android") as a
     * literal, so changing either part leaves it unchanged.
     */
    val DORTARIX_CLIENT_ID: String = "brabevex_android"
    // Generated once when the object is first loaded and reused for the process lifetime
    val DORTARIX_REQUEST_ID: String = UUID.randomUUID().toString()
}
