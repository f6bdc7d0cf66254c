/*
 * Holds the app's shared keys, default values, text defaults and small enums in one object, so
 * screens, intents, queries and parsers all read the same strings and numbers. Most members are
 * compile-time constants. The pin-code defaults and the text style and colour are not constants:
 * Kotlin sets them once, when the object is first initialised, and they do not change afterwards.
 * That means the pin codes keep whatever RemoteConfig returns at that moment.
 */
package com.brabevex.android.util

import androidx.compose.ui.text.TextStyle
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray7

object Const {
    const val RELATED_PRODUCT_ID = "related_product_id"

    const val ORDER_ID = "order_id"
    const val ORDER_TYPE = "order_type"
    const val UI_TEXT_MOST_POPULAR = "Most popular"

    const val STATIC_HOME_URL_BRABEVEX = "https://cdn.example/default-layouts/home.json"
    const val STATIC_HOME_URL_RENT = "https://cdn.example/default-layouts/rent.json"
    const val STATIC_HOME_URL_BUY = "https://cdn.example/default-layouts/buy.json"
    const val STATIC_SEARCH_LAYOUT_URL = "https://cdn.example/default-layouts/search.json"

    const val DEFAULT_BOOL = false
    const val DEFAULT_DOUBLE = 0.0
    const val DEFAULT_STRING = ""
    const val DEFAULT_INT = 0
    const val DEFAULT_INT_PRICE = 99999999
    const val DEFAULT_DOUBLE_PRICE = 99999999.99
    const val DEFAULT_CART_ID_INT = -1
    const val DEFAULT_CITY_ID_INT = 1
    const val DEFAULT_CITY_ID = "1"
    internal val DEFAULT_PIN_CODE = RemoteConfig.getDefaultPinCode()
    /**
     * Reads RemoteConfig a second time and parses the result. If the string is not a valid Int,
     * for example blank or with letters, toIntOrNull gives null and the fixed literal is used.
     */
    internal val DEFAULT_PIN_CODE_INT = (RemoteConfig.getDefaultPinCode().toIntOrNull() ?: 560034)
    const val DEFAULT_QUANTITY_INT = 1
    const val DEFAULT_TITLE_STRING = "<product>"
    const val DEFAULT_ORDER_ID_INT = -1
    const val OFFER_APPLIED = "offer_applied"
    const val DEFAULT_PRODUCT_ID_INT = -1

    /**
     * Prefix for amounts: the rupee sign followed by a space.
     */
    const val DEFAULT_AMOUNT_STRING = "\u20b9 "

    const val DEFAULT_ERROR_TITLE = "Something went sideways"
    const val DEFAULT_ERROR_DESCRIPTION = "We are unable to load this page."

    /**
     * Kept as internal val rather than const because a TextStyle object cannot be a compile-time
     * constant.
     */
    internal val DEFAULT_TEXT_STYLE: TextStyle = AgoraTextStyle.H14.workSans.regular
    internal val DEFAULT_TEXT_COLOR = Gray7

    const val LOGIN_REQUEST_CODE = 1234

    const val KEY_EXTRA_QUERY = "link"
    const val KEY_EXTRA_TENANT = "tenant"
    const val KEY_EXTRA_ROUTE = "route"
    const val KEY_EXTRA_PARAM = "type"
    const val KEY_EXTRA_PERMALINK = "permaLink"
    /**
     * The payment keys "payment-id" and "payment_id" differ only in their separator, so a value
     * written with one key cannot be read with the other.
     */
    const val KEY_EXTRA_PAYMENT_ID = "payment-id"
    const val KEY_EXTRA_ID = "payment_id"
    const val KEY_EXTRA_PLP_SEARCH_QUERY = "plp-search-query"
    const val KEY_EXTRA_PLP_CATEGORY = "plp-category"
    const val KEY_EXTRA_PLP_COLLECTION_TYPE = "plp-collection-type"
    const val KEY_EXTRA_SOURCE_PRODUCT_ID = "source_product_id"
    const val KEY_EXTRA_POST_LOGIN_URI = "post-login-uri"
    const val KEY_EXTRA_VISIT_ID = "visit_id"

    const val KEY_WIDGET_NAME = "widget_name"

    /**
     * Points to the same form as the next line, wrapped in the app's own scheme under the "link"
     * query key, which is the same key as KEY_EXTRA_QUERY.
     */
    const val DELETE_PROFILE_LINK = "brabevex://web?link=https://docs.google.com/forms/d/e/FORM_ID/viewform"
    const val DELETE_PROFILE_WEB_LINK = "https://docs.google.com/forms/d/e/FORM_ID/viewform"

    const val QUERY_KEY_COLLECTION = "collection"
    const val QUERY_KEY_COLLECTION_TYPE = "collectionType"
    const val QUERY_KEY_LINE_OF_PRODUCT = "lineOfProduct"
    const val QUERY_KEY_SUB_CATEGORY = "filters[sub_category]"

    const val PLP_COLLECTION_TYPE_RENT = "CATEGORY_RENT"
    const val PLP_COLLECTION_TYPE_BUY = "CATEGORY_BUY"

    const val CART_TYPE_RENT = "Rent"
    const val CART_TYPE_BUY = "Buy"

    const val SUB_CATEGORIES = "sub_categories"
    const val FILTER_KEY_SUB_CATEGORY = "sub_category"

    const val MEDIA_TYPE_IMAGE = "image"
    const val MEDIA_TYPE_VIDEO = "video"
    const val OOS_STATE = "Stock limit reached"
    const val DETAILED_OOS_STATE_MESSAGE = "You have added the maximum quantity available to your cart! That's all we have for you at the moment!"

    const val ACTION_TYPE_EVENT = "event"
    const val ACTION_TYPE_NAVIGATION = "navigation"
    const val HOME = "home"
    const val LOGIN = "login"

    const val CONFIRM_ACTION = "confirm"
    const val SELECT_DELIVERY_DATE_ACTION = "select_delivery_date"
    const val RESCHEDULE_ACTION = "reschedule"
    const val INTERRUPT_ACTION = "interrupt"
    const val KEY_USER_ACTION_ID = "userActionId"
    const val KEY_USER_ACTION_TYPE = "userActionType"

    const val KEY_CHANNEL = "channel"
    const val SPECIFICATION_TYPE_GENERAL = "General Information"
    const val SPECIFICATION_TYPE_DIMENSION = "Dimensions"
    const val SPECIFICATION_TYPE_SIZE = "Size"

    /**
     * displayValue is the short label shown next to a measurement, not the enum name.
     */
    enum class DimensionUnit(val displayValue: String) {
        INCH("inch"),
        CENTIMETRE("cm")
    }

    enum class ProductGroup(val value: String) {
        BUY_NEW("BUY_NEW"),
        BUY_REFURBISHED("BUY_REFURBISHED"),
        RENT("RENT")
    }

    enum class Vertical(val value: String) {
        BUY("BUY"),
        /**
         * GENERIC's value is "HOME", not its own name, so compare against value when matching
         * incoming strings.
         */
        GENERIC("HOME"),
        RENT("RENT")
    }

    enum class CtaAction(val key: String) {
        CLICK("click"),
        LONG_PRESS("long_press")
    }

    /**
     * The match is exact and case-sensitive, and anything unrecognised falls back to CLICK. For
     * example, "LONG_PRESS" in upper case or an empty string both give CLICK. Because it is
     * declared inside Const, callers need Const in scope to use it.
     */
    fun String.toCtaAction(): CtaAction {
        return when (this) {
            "click" -> CtaAction.CLICK
            "long_press" -> CtaAction.LONG_PRESS
            else -> CtaAction.CLICK
        }
    }

    const val DURATION_CROSS_FADE = 250

    internal const val DIMENSION_WIDTH_CAROUSEL_TILE = 850

    const val SUBSCRIPTION_IMAGE_DIMENSION = 200
    const val DIMENSION_PRODUCT_TILE = 500
}
