/*
 * Holds shared defaults, intent extra keys, route names, order and service type codes, and
 * user-facing error texts used across the module.
 */
package com.brabevex.zenith.util

import com.brabevex.android.common.remoteconfig.RemoteConfig

internal object Const {
    /**
     * Unlike the const members, this is read from RemoteConfig when Const is initialised; a remote
     * value that is not a whole number falls back to 560034.
     */
    internal val DEFAULT_PIN_CODE_INT = RemoteConfig.getDefaultPinCode().toIntOrNull() ?: 560034
    /**
     * The plan-ID defaults below chain back to this value, so all three equal -1.
     */
    const val DEFAULT_INT = -1
    const val DEFAULT_PLAN_ID = DEFAULT_INT
    const val DEFAULT_SUBSCRIPTION_PLAN_ID = DEFAULT_PLAN_ID
    const val DEFAULT_STRING = ":)"
    const val ORDER = "ORDER"
    const val RETURN = "RETURN"
    const val SWAP = "SWAP"
    const val REPLACEMENT = "REPLACEMENT"
    const val ADD_NEW_PRODUCTS = "ADD_NEW_PRODUCTS"
    const val VAS_FLEXI_PASS = "FLEXI_PASS"
    const val VAS_CARE_PROGRAM = "BRABEVEX_CARE_PROGRAM"
    const val DELIVERY_ADDRESS_ID = "delivery_address_id"
    /**
     * AddressInitiationScreen.CART takes its value from this route name.
     */
    const val ROUTE_CART = "cart"
    const val DURATION_CROSS_FADE = 250
    const val FORWARD_URI = "uri-to-be-handled"
    const val DEFAULT_PIN_CODE  = "560068"
    const val INTENT_EXTRA_ROUTE  = "route"
    const val DEFAULT_CITY_ID_INT  = 1
    const val INTENT_ADDRESS_ID = "address_id"
    const val DEFAULT_ERROR_TITLE = "Something went sideways"
    const val DEFAULT_ERROR_DESCRIPTION = "We are unable to load this page."
    const val INTENT_SUBSCRIPTION_PLAN_ID = "subscription_plan_id"
    const val INTENT_SUBSCRIPTION_PLAN_LABEL = "subscription_plan_label"
    const val INTENT_DIY_TYPE = "diy_type"
    const val DIMENSION_WIDTH_CAROUSEL_TILE = 500
    const val DIMENSION_PRODUCT_TILE = 500
    const val INTENT_CATEGORY_NAME = "intent_category_name"
    const val RENEWAL_CITY_PLAN_ID = "checkout_city_plan_id"
    const val RENEWAL_SUBSCRIPTION_PLAN_ID = "renewal_subscription_plan_id"
    const val ROUTE_DIY_CART = "diy_cart"
    /**
     * DeeplinkResolver compares the stored user state with this value to decide whether a user
     * counts as a customer.
     */
    const val USER_STATE_CUSTOMER = "customer"
    const val INTENT_SUBSCRIPTION_SWAP_PRODUCT_COUNT = "subscription_swap_product_count"
    /**
     * Server message of a call refused for a blocked user, and the text shown for it instead.
     */
    const val UNAUTHORIZED_MESSAGE = "Unauthorized"
    const val USER_BLOCKED_MESSAGE = "Your account is blocked. Please contact customer support."


}
