/*
 * Sends app analytics to MoEngage, Firebase, AppsFlyer, Singular and the Facebook app-events
 * logger from one stateless object. Public send methods pick an event name, often from the line of
 * product ("BUY_NEW", "BUY_REFURBISHED", otherwise rent) or from remote-config flags. They then
 * pass the caller's attribute map to per-sink helpers. addGlobalAttributes writes app, user, city
 * and experiment fields into that map in place, so the caller's map is changed after a call.
 * AppsFlyer is called only while RemoteConfig reports it enabled, and Singular only where a method
 * or its argument asks for it.
 */
package com.brabevex.android.events

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.events.moengage.model.Properties
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Preferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.moengage.core.MoECoreHelper
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.singular.sdk.Singular
import org.json.JSONObject

private const val EVENT_INITIATE_CHECKOUT = "fb_initiate_checkout"
private const val KEY_OS_LEVEL_DARK_MODE_ENABLED = "os_level_dark_mode_enabled"
private const val KEY_HAS_UNLMTD_SUBSCRIPTION = "has_unlmtd_subscription"
private const val KEY_HAS_ACTIVE_UNLMTD_SUBSCRIPTION = "has_active_unlmtd_subscription"
private const val KEY_PAYMENT_PLAN_ID = "payment_plan_id"
private const val KEY_PAYMENT_PLAN_CONFIG_ID = "payment_plan_config_id"
private const val TAG = "Brabevex-analytics"
private const val FB_EVENT_KEY_SCREEN_NAME = "screen_name"
private const val KEY_ANDROID_SDK_VERSION = "android_sdk_version"

/**
 * Holds no state of its own; every value comes from the arguments, RemoteConfig, Preferences or
 * the application's app state at the moment of the call.
 */
object Events {
    /**
     * Logs the user out of MoEngage and unsets the Singular custom user id. AppsFlyer is stopped
     * only when RemoteConfig reports it enabled.
     */
    fun resetAnalytics(context: Context) {
        MoECoreHelper.logoutUser(context)
        if (RemoteConfig.isAppsflyerEnabled()) {
            AppsFlyerLib.getInstance().stop(true, context)
        }
        Singular.unsetCustomUserId()
    }

    /**
     * Each field is pushed only when non-empty, so passing "" makes no SDK call for that field.
     * The user id goes to MoEngage, AppsFlyer and Singular; email and phone go only to MoEngage
     * and AppsFlyer; the name goes only to MoEngage.
     */
    fun setUserAttributes(context: Context, userId: String, name: String, email: String, phone: String) {
        if (userId.isNotEmpty()) {
            MoEAnalyticsHelper.setUniqueId(context, userId)
            if (RemoteConfig.isAppsflyerEnabled()) {
                AppsFlyerLib.getInstance().setCustomerUserId(userId)
            }
            Singular.setCustomUserId(userId)
        }
        if (name.isNotEmpty()) {
            MoEAnalyticsHelper.setFirstName(context, name)
        }
        if (email.isNotEmpty()) {
            MoEAnalyticsHelper.setEmailId(context, email)
            if (RemoteConfig.isAppsflyerEnabled()) {
                AppsFlyerLib.getInstance().setUserEmails(email)
            }
        }
        if (phone.isNotEmpty()) {
            MoEAnalyticsHelper.setMobileNumber(context, phone)
            if (RemoteConfig.isAppsflyerEnabled()) {
                AppsFlyerLib.getInstance().setPhoneNumber(phone)
            }
        }
    }

    /**
     * Sends the event
     * by default shouldSendToSingular is false
     */
    fun sendEvent(
        context: Context,
        screenName: String?,
        eventName: String,
        attributes: HashMap<String, Any?>,
        shouldSendToSingular: Boolean = false,
    ) {

        val properties = Properties()
        // Global attributes are added before the copy into Properties, so MoEngage sees
        // screen_name and the other global fields. The caller's map keeps these entries
        // afterwards.
        addGlobalAttributes(context, screenName, attributes)
        attributes.forEach { (key, value) ->
            properties[key] = value
        }
        // Only this event name, in any letter case, is renamed per sink. Each field of
        // getOrderPlacedEventsFlag must be exactly true to pick the "Clients" name, so a null flag
        // object or a null or false field keeps eventName. Example: with moengage=true and
        // appsflyer=null, MoEngage gets "UNLMTD Subscription Booked Clients" while Firebase and
        // AppsFlyer get the original name.
        if (eventName.equals("UNLMTD Subscription Booked",ignoreCase = true)){
            MoEAnalyticsHelper.trackEvent(context,if (RemoteConfig.getOrderPlacedEventsFlag()?.moengage == true) "UNLMTD Subscription Booked Clients" else eventName, properties.toMoEngageProperty())
            // The Firebase name is chosen by the appsflyer flag field. sendFirebaseEvent later
            // turns the spaces into underscores.
            sendFirebaseEvent(context,if (RemoteConfig.getOrderPlacedEventsFlag()?.appsflyer==true) "unlmtd subscription booked clients" else eventName, attributes)
            if (RemoteConfig.isAppsflyerEnabled()) {
                sendAppsFlyerEvent(context, if (RemoteConfig.getOrderPlacedEventsFlag()?.appsflyer==true) "unlmtd subscription booked clients" else eventName, attributes)
            }

            if (shouldSendToSingular) {
                // Singular gets its own underscored name, because this string is passed through
                // unchanged.
                sendSingularEvent(context, if (RemoteConfig.getOrderPlacedEventsFlag()?.singular == true) "UNLMTD_Subscription_Booked_Clients" else eventName, attributes)
            }

        }else {
            // Same fan-out without renaming; Singular is still called only when
            // shouldSendToSingular is true.
            MoEAnalyticsHelper.trackEvent(context,eventName, properties.toMoEngageProperty())
            sendFirebaseEvent(context,eventName, attributes)
            if (RemoteConfig.isAppsflyerEnabled()) {
                sendAppsFlyerEvent(context, eventName, attributes)
            }

            if (shouldSendToSingular) {
                sendSingularEvent(context, eventName, attributes)
            }

        }


    }

    fun sendOrderPlacedEvent(context: Context, screenName: String?, attributes: HashMap<String, Any?>) {
        val properties = Properties()
        // Like sendEvent, adds global fields to the caller's map first, so MoEngage receives them.
        addGlobalAttributes(context, screenName, attributes)
        attributes.forEach { (key, value) ->
            properties[key] = value
        }
        // MoEngage and Firebase switch to "Order Placed Clients" only when the matching flag is
        // exactly true. Firebase follows the appsflyer flag and, after space replacement, receives
        // "Order_Placed" or "Order_Placed_Clients".
        MoEAnalyticsHelper.trackEvent(context, if (RemoteConfig.getOrderPlacedEventsFlag()?.moengage == true) "Order Placed Clients" else  "Order Placed", properties.toMoEngageProperty())
        sendFirebaseEvent(context,if (RemoteConfig.getOrderPlacedEventsFlag()?.appsflyer == true) "Order Placed Clients" else  "Order Placed", attributes)
        if (RemoteConfig.isAppsflyerEnabled()) {
            // AppsFlyer always receives the plain "Order Placed" name here, whatever the flags
            // say.
            sendAppsFlyerEvent(context, "Order Placed", attributes)
        }
    }

    /**
     * Facebook events bypass addGlobalAttributes; only the content type and id are sent.
     */
    fun sendFacebookEventContentViewed(context: Context, productId: String, lop: String?) {
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId)
        }

        // lop adds a suffix to the standard event name, e.g. "BUY_NEW" gives the standard name
        // plus "_buy_new". A null or any other value keeps the standard name.
        val name = when (lop) {
            "BUY_REFURBISHED" -> AppEventsConstants.EVENT_NAME_VIEWED_CONTENT + "_buy_refurbished"
            "BUY_NEW" -> AppEventsConstants.EVENT_NAME_VIEWED_CONTENT + "_buy_new"
            else -> AppEventsConstants.EVENT_NAME_VIEWED_CONTENT
        }

        AppEventsLogger.newLogger(context).logEvent(name, params)
    }

    /**
     * Uses the same lop-to-suffix mapping as the content-viewed event, applied to the
     * added-to-cart event.
     */
    fun sendFacebookEventAddedToCart(context: Context, productId: String, lop: String?) {
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId)
        }

        val name = when (lop) {
            "BUY_REFURBISHED" -> AppEventsConstants.EVENT_NAME_ADDED_TO_CART + "_buy_refurbished"
            "BUY_NEW" -> AppEventsConstants.EVENT_NAME_ADDED_TO_CART + "_buy_new"
            else -> AppEventsConstants.EVENT_NAME_ADDED_TO_CART
        }

        AppEventsLogger.newLogger(context).logEvent(name, params)
    }

    fun sendFacebookEventPurchased(context: Context, orderSummary: OrderSummaryDataDto?) {
        // Missing summary parts fall back to 0.0 and 0. A null orderSummary also makes all three
        // line-of-product checks false, so nothing is logged.
        val value = orderSummary?.summaryDataDto?.paymentAmount?.value ?: 0.0
        val quantity = orderSummary?.summaryDataDto?.totalOrderItemsCount ?: 0
        val isBuyRefurbishedLop =
            orderSummary?.summaryDataDto?.buyOrderDto?.products?.any { product -> product?.lineOfProduct == "BUY_REFURBISHED" } ?: false
        val isBuyNewLop =
            orderSummary?.summaryDataDto?.buyOrderDto?.products?.any { product -> product?.lineOfProduct == "BUY_NEW" } ?: false
        val isRentLop =
            orderSummary?.summaryDataDto?.rentOrderDto?.products?.isNotEmpty() ?: false
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            // The content id joins amount and item count, e.g. value 1499.0 and quantity 3 give
            // "1499.0_3".
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "${value}_$quantity")
            putString(
                AppEventsConstants.EVENT_PARAM_CURRENCY, "INR"
            )
        }
        val logger = AppEventsLogger.newLogger(context)
        // The three checks are independent, so a mixed order logs up to three purchase events,
        // each carrying the full order value.
        if (isBuyRefurbishedLop)
            logger.logEvent("purchase_buy_refurbished", value, params)
        if (isBuyNewLop)
            logger.logEvent("purchase_buy_new", value, params)
        if (isRentLop)
            logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, value, params)
    }

    fun sendFacebookEventInitiateCheckout(context: Context, cartData: UiState.Success<CartDataDto>?) {
        // A null cartData or null data returns without logging anything.
        val data = cartData?.data ?: return
        val isNewLop =
            data.cart?.buyCart?.buyCartItems?.any { product -> product?.lineOfProduct == "BUY_NEW" } ?: false
        val isRefurbishedLop =
            data.cart?.buyCart?.buyCartItems?.any { product -> product?.lineOfProduct == "BUY_REFURBISHED" } ?: false
        val isRentLop =
            data.cart?.rentCart?.rentalCartItems?.isNotEmpty() ?: false
        val logger = AppEventsLogger.newLogger(context)
        // Logs up to three events, one per line of product present in the cart, none with
        // parameters.
        if (isNewLop)
            logger.logEvent("fb_initiate_checkout_buy_new")
        if (isRefurbishedLop)
            logger.logEvent("fb_initiate_checkout_buy_refurbished")
        if (isRentLop)
            logger.logEvent("fb_initiate_checkout")
    }

    private fun sendFirebaseEvent(context: Context, eventName: String, attributes: HashMap<String, Any?>) {
        // Passing a null screen name here writes null into "screen_name" of the caller's map
        // before the bundle is built.
        addGlobalAttributes(context, null, attributes)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Spaces become underscores, e.g. "Order Placed" becomes "Order_Placed".
        val eventName = eventName.replace(" ", "_")
        val bundle = ParametersBuilder().apply {
            // Only String, Int, Double, Long and Boolean values are kept. Int widens to Long,
            // Boolean is sent as "true" or "false", and null or any other type is dropped.
            attributes.forEach { (key, value) ->
                when (value) {
                    is String -> param(key, value.toString())
                    is Int -> param(key, value.toLong())
                    is Double -> param(key, value)
                    is Long -> param(key, value)
                    is Boolean -> param(key, value.toString())
                }
            }
        }
        firebaseAnalytics.logEvent(eventName, bundle.bundle)
    }

    fun sendEcommercePurchaseEvent(
        context: Context, attributes: HashMap<String, Any?>, orderSummary: OrderSummaryDataDto?,
    ) {
        // These names test == false, so a null flag object selects the "_clients" names. For
        // example, getOrderPlacedEventsFlag() null gives null == false, which is false, giving
        // "ecommerce_purchase_clients". Only an explicit false keeps the plain names.
        val EVENT_ECOMMERCE_PURCHASE = if (RemoteConfig.getOrderPlacedEventsFlag()?.appsflyer == false)  "ecommerce_purchase" else "ecommerce_purchase_clients"
        val EVENT_ECOMMERCE_PURCHASE_BUY_NEW = if (RemoteConfig.getOrderPlacedEventsFlag()?.appsflyer == false) "ecommerce_purchase_buy_new" else "ecommerce_purchase_buy_new_clients"
        val EVENT_ECOMMERCE_PURCHASE_BUY_REFURBISHED = if (RemoteConfig.getOrderPlacedEventsFlag()?.appsflyer == false) "ecommerce_purchase_buy_refurbished" else "ecommerce_purchase_buy_refurbished_clients"

        val isBuyRefurbishedLop =
            orderSummary?.summaryDataDto?.buyOrderDto?.products?.any { product -> product?.lineOfProduct == "BUY_REFURBISHED" } ?: false
        val isBuyNewLop =
            orderSummary?.summaryDataDto?.buyOrderDto?.products?.any { product -> product?.lineOfProduct == "BUY_NEW" } ?: false
        val isRentLop =
            orderSummary?.summaryDataDto?.rentOrderDto?.products?.isNotEmpty() ?: false


        // Singular names follow the singular flag field with the same == false rule.
        val SINGULAR_EVENT_ECOMMERCE_PURCHASE = if (RemoteConfig.getOrderPlacedEventsFlag()?.singular == false) "ecommerce_purchase" else "ecommerce_purchase_clients"
        val SINGULAR_EVENT_ECOMMERCE_PURCHASE_BUY_NEW = if (RemoteConfig.getOrderPlacedEventsFlag()?.singular == false) "ecommerce_purchase_buy_new" else "ecommerce_purchase_buy_new_clients"
        val SINGULAR_EVENT_ECOMMERCE_PURCHASE_BUY_REFURBISHED = if (RemoteConfig.getOrderPlacedEventsFlag()?.singular == false) "ecommerce_purchase_buy_refurbished" else "ecommerce_purchase_buy_refurbished_clients"

        // Null entries are left out of the Singular map. This copy is made before
        // sendFirebaseEvent adds global attributes below, so it holds only the entries present on
        // entry.
        val attributesForSingular = HashMap<String, Any>()
        try {
            attributes.forEach {
                if (it.value != null)
                attributesForSingular[it.key] = it.value!!
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        // Each line of product present fires its own Firebase, AppsFlyer and Singular revenue
        // event, each with the whole payment amount, or 0.0 when missing. The Firebase names here
        // do not depend on the flags.
        if (isBuyRefurbishedLop) {
            sendFirebaseEvent(context, "ecommerce_purchase_buy_refurbished", attributes)
            if (RemoteConfig.isAppsflyerEnabled()) {
                sendAppsFlyerEvent(context, EVENT_ECOMMERCE_PURCHASE_BUY_REFURBISHED, attributes)
            }
            // A Singular exception is printed and swallowed, so the remaining lines of product
            // still get their events.
            try {
                Singular.customRevenue(
                    SINGULAR_EVENT_ECOMMERCE_PURCHASE_BUY_REFURBISHED,
                    "INR",
                    orderSummary?.summaryDataDto?.paymentAmount?.value ?: 0.0,
                    attributesForSingular
                )
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
        if (isBuyNewLop) {
            sendFirebaseEvent(context, "ecommerce_purchase_buy_new", attributes)
            if (RemoteConfig.isAppsflyerEnabled()) {
                sendAppsFlyerEvent(context, EVENT_ECOMMERCE_PURCHASE_BUY_NEW, attributes)
            }
            try {
                Singular.customRevenue(
                    SINGULAR_EVENT_ECOMMERCE_PURCHASE_BUY_NEW,
                    "INR",
                    orderSummary?.summaryDataDto?.paymentAmount?.value ?: 0.0,
                    attributesForSingular
                )
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        if (isRentLop) {
            sendFirebaseEvent(context, "ecommerce_purchase", attributes)
            if (RemoteConfig.isAppsflyerEnabled()) {
                sendAppsFlyerEvent(context, EVENT_ECOMMERCE_PURCHASE, attributes)
            }
            try {
                Singular.customRevenue(
                    SINGULAR_EVENT_ECOMMERCE_PURCHASE,
                    "INR",
                    orderSummary?.summaryDataDto?.paymentAmount?.value ?: 0.0,
                    attributesForSingular
                )
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun sendAddToCartEvent(context: Context, attributes: HashMap<String, Any?>, lop: String?) {
        // The chosen name is used for both Firebase and AppsFlyer.
        val EVENT_ADD_TO_CART = when (lop) {
            "BUY_REFURBISHED" -> "add_to_cart_buy_refurbished"
            "BUY_NEW" -> "add_to_cart_buy_new"
            else -> "add_to_cart"
        }

        sendFirebaseEvent(context, EVENT_ADD_TO_CART, attributes)
        if (RemoteConfig.isAppsflyerEnabled())
            sendAppsFlyerEvent(context, EVENT_ADD_TO_CART, attributes)
    }

    fun sendBeginCheckoutEvent(context: Context, cartData: UiState.Success<CartDataDto>?) {

        // A null cartData or null data returns before any event is sent.
        val data = cartData?.data ?: return

        val isNewLop =
            data.cart?.buyCart?.buyCartItems?.any { product -> product?.lineOfProduct == "BUY_NEW" }
                ?: false
        val isRefurbishedLop =
            data.cart?.buyCart?.buyCartItems?.any { product -> product?.lineOfProduct == "BUY_REFURBISHED" }
                ?: false
        val isRentLop = data.cart?.rentCart?.rentalCartItems?.isNotEmpty() ?: false
        if (isNewLop) {
            // A fresh empty map means Firebase gets only the global attributes, and AppsFlyer is
            // handed an empty map from here.
            sendFirebaseEvent(context, "begin_checkout_buy_new", hashMapOf())
            if (RemoteConfig.isAppsflyerEnabled())
                sendAppsFlyerEvent(context, "begin_checkout_buy_new", emptyMap())
        }
        if (isRefurbishedLop) {
            sendFirebaseEvent(context, "begin_checkout_buy_refurbished", hashMapOf())
            if (RemoteConfig.isAppsflyerEnabled())
                sendAppsFlyerEvent(context, "begin_checkout_buy_refurbished", emptyMap())
        }
        if (isRentLop) {
            sendFirebaseEvent(context, "begin_checkout", hashMapOf())
            if (RemoteConfig.isAppsflyerEnabled())
                sendAppsFlyerEvent(context, "begin_checkout", emptyMap())
        }
    }

    fun sendFirebaseCategorySelectedEvent(context: Context, attributes: HashMap<String, Any?>, collectionType: String?, lop: String?) {
        // Rent categories send a single event. For other collection types, a null or unknown lop
        // sends both buy events with the same attributes map.
        if (collectionType == "CATEGORY_RENT") {
            sendFirebaseEvent(context, "category_selected", attributes)
        } else {
            if (lop == "BUY_NEW") {
                sendFirebaseEvent(context, "category_selected_buy_new", attributes)
            } else if (lop == "BUY_REFURBISHED") {
                sendFirebaseEvent(context, "category_selected_buy_refurbished", attributes)
            } else {
                sendFirebaseEvent(context, "category_selected_buy_new", attributes)
                sendFirebaseEvent(context, "category_selected_buy_refurbished", attributes)
            }
        }
    }

    fun sendFirebasePackageTapped(context: Context, attributes: HashMap<String, Any?>, lop: String?) {
        // Maps lop to a suffixed event name; null or any other value uses the plain name. The
        // event goes to Firebase only.
        val eventName = when (lop) {
            "BUY_REFURBISHED" -> "package_tapped_pgl_buy_refurbished"
            "BUY_NEW" -> "package_tapped_pgl_buy_new"
            else -> "package_tapped_pgl"
        }

        sendFirebaseEvent(context, eventName, attributes)
    }

    fun sendAppsFlyerEvent(context: Context, eventName: String, attributes: Map<String, Any?>) {
        val _attributes = attributes.toMutableMap()
        addGlobalAttributes(context, null, _attributes as HashMap<String, Any?>)
        // Logs a new copy of attributes with null-valued entries removed; the removal does not
        // touch the caller's map.
        AppsFlyerLib.getInstance().logEvent(context, eventName, attributes.toMutableMap().apply {
            entries.removeAll { it.value == null }
        })
    }

    fun sendSingularEvent(context: Context, eventName: String, attributes: Map<String, Any?>) {
        val _attributes = attributes.toMutableMap()
        addGlobalAttributes(context, null, _attributes as HashMap<String, Any?>)
        // Builds the JSON from the non-null entries of attributes. If put throws partway, for
        // instance on a NaN or infinite Double, the exception is printed and the event is still
        // sent with the keys added so far.
        val jsonObject = JSONObject()
        try {
            attributes.forEach {
                if (it.value != null)
                jsonObject.put(it.key, it.value!!)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        Singular.eventJSON(eventName, jsonObject)
    }

    /**
     * Writes directly into the given map, replacing any existing values for these keys.
     * city_selected becomes the string "null" when the application is not an AgoraApplication or
     * no city is set.
     */
    private fun addGlobalAttributes(context: Context, screenName: String?, attributes: HashMap<String, Any?>) {
        val cityId = (context.applicationContext as? AgoraApplication)?.appState?.cityId?.value

        val abExperiments = mutableListOf<String>()

        attributes["medium"] = "android"
        attributes["city_selected"] = cityId.toString()
        // app_version and release_version are literals in this code, not read from the build.
        attributes["app_version"] = 785L
        attributes["release_version"] = "11.12.0"
        attributes["screen_name"] = screenName
        attributes["os_version"] = Build.VERSION.RELEASE
        // The segment is added only when the stored segments are non-empty. The live app-state
        // list is preferred and joined with commas, with the stored list as fallback, e.g.
        // ["a","b"] gives "a,b".
        if (Preferences.getUserSegments()?.isNullOrEmpty() == false) {
            attributes["segment"] =
                (context.applicationContext as? AgoraApplication)?.appState?.userSegment?.value?.joinToString(
                    ","
                ) ?: Preferences.getUserSegments()?.joinToString(",")
        }
        // user_id is set only for a logged-in user; otherwise any user_id already in the map is
        // left as it is.
        if (Preferences.getLoggedInUser() != null)
            attributes["user_id"] = Preferences.getLoggedInUser()?.id

        // Each experiment getter contributes only when it returns non-null.
        RemoteConfig.shouldShowRedesignedTenureSelector()?.let { abExperiments.add(it) }
        RemoteConfig.getRenewalsAutopay()?.let { abExperiments.add(it) }
        RemoteConfig.getRenewalsPaymentBreakup()?.let { abExperiments.add(it) }

        // Empty strings are dropped and the rest joined with ", ", e.g. "x", "", "y" gives "x, y".
        // No key is written when nothing remains.
        abExperiments.filter { it.isNotEmpty() }
            .let {
                if (it.isNotEmpty()) {
                    attributes["ab_experiments"] = it.joinToString()
                }
            }
    }

    /**
     * Copies every entry, nulls included, into a MoEngage Properties object for trackEvent.
     */
    private fun Properties.toMoEngageProperty(): com.moengage.core.Properties {
        val moEngageProperties = com.moengage.core.Properties()
        forEach {
            moEngageProperties.addAttribute(it.key, it.value)
        }
        return moEngageProperties
    }
}
