/*
 * Holds process-wide session state for the module's network layer (API tokens, delivery location
 * and host app version) and hands out data sources that are built on first use and then cached.
 * init must run first, because the getters and createClient read fields that only init assigns.
 * Tokens and location are then supplied through the setters. Each data-source getter runs
 * checkInitializations, reports a failure to the listener and still returns a source.
 * createClient's interceptor reads the current fields on every request, so later setter or logout
 * changes reach clients that already exist.
 */
package com.brabevex.android.zenith.network

import android.app.Application
import android.content.Context
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.util.CookieManager
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.android.zenith.network.catalogue.CatalogueService
import com.brabevex.android.zenith.network.checkout.CheckoutDataSource
import com.brabevex.android.zenith.network.checkout.CheckoutService
import com.brabevex.android.zenith.network.home.HomeDataSource
import com.brabevex.android.zenith.network.home.ZenithHomeService
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.android.zenith.network.subscription.SubscriptionService
import okhttp3.OkHttpClient

object ZenithNetLink {

    private lateinit var application: Application
    private lateinit var zenithNetLinkListener: ZenithNetLinkListener

    /**
     * Each token is stored only when non-empty. Either token satisfies checkInitializations, and
     * the interceptor prefers the panem token when both are set.
     */
    private var _panemToken: String? = null
    val panemToken: String? get() = _panemToken

    private var _ghostToken: String? = null
    val ghostToken: String? get() = _ghostToken

    /**
     * An empty string means unset. checkInitializations rejects it, while the interceptor would
     * still send it as an empty header value.
     */
    private var _pincode = ""
    val pincode: String get() = _pincode

    private var _cityId = ""
    val cityId: String get() = _cityId

    private var hostAppVersionName: String = ""
    val hostAppVersion: String
        get() = hostAppVersionName

    /**
     * Filled by the first call to the matching getter and then reused; logout does not reset them.
     */
    private var _homeDataSource: HomeDataSource? = null
    private var _catalogueDataSource: CatalogueDataSource? = null
    private var _checkoutDataSource: CheckoutDataSource? = null
    private var _subscriptionDataSource: SubscriptionDataSource? = null


    fun init(application: Application, appVersion: String, zenithNetLinkListener: ZenithNetLinkListener): ZenithNetLink {
        this.application = application
        this.hostAppVersionName = appVersion
        this.zenithNetLinkListener = zenithNetLinkListener
        return this
    }

    /**
     * Throws for "" and keeps whatever token was stored before.
     */
    fun setGhostToken(key: String) {
        if (key.isEmpty()) throw IllegalArgumentException("Please don't send an empty token!")
        _ghostToken = key
    }

    fun setPanemToken(key: String) {
        if (key.isEmpty()) throw IllegalArgumentException("Please don't send an empty token!")
        _panemToken = key
    }

    /**
     * Resets tokens and location, so data-source getters report illegal access again until these
     * are set anew; both cookie-jar clear calls run on each logout.
     */
    fun logout() {
        _panemToken = null
        _ghostToken = null
        _cityId = ""
        _pincode = ""
        CookieManager.getInstance(Furlink.application).cookieJar.clearSession()
        CookieManager.getInstance(Furlink.application).cookieJar.clear()
    }

    /**
     * Only the length is checked: "12345" throws, while "560001" or any longer string is accepted.
     * A cityId of 42 is stored as "42".
     */
    fun setLocation(pinCode: String, cityId: Int) {
        if (pinCode.length < 6) throw IllegalArgumentException("Are you fucking with us?")
        _pincode = pinCode
        _cityId = cityId.toString()
    }

    /**
     * Unlike the pincode setters, this does no validation, so any Int, including 0 or a negative
     * value, is stored as its decimal string.
     */
    fun setCityId(cityId: Int) {
        _cityId = cityId.toString()
    }

    fun setPincode(pincode: String) {
        if (pincode.length < 6) throw IllegalArgumentException("Are you fucking with us?")
        _pincode = pincode
    }

    /**
     * Checks run in this order and throw on the first failure: at least one token, then pincode,
     * city ID and host version.
     */
    private fun checkInitializations() {
        if (_panemToken.isNullOrEmpty() && _ghostToken.isNullOrEmpty()) {
            throw IllegalAccessException("Initialize API token to make calls")
        }
        if (_pincode.isEmpty()) {
            throw IllegalAccessException("Pincode cannot be empty")
        }
        if (_cityId.isEmpty()) {
            throw IllegalAccessException("City ID cannot be empty")
        }
        if (hostAppVersionName.isEmpty()) {
            throw IllegalAccessException("Host app version cannot be empty")
        }
    }

    /**
     * After a failed check the listener is notified and the trace printed, but the getter still
     * goes on to return the cached instance or build one; the same pattern repeats in the three
     * getters below.
     */
    val homeDataSource: HomeDataSource
        get() {
            try {
                checkInitializations()
            } catch (e: IllegalAccessException) {
                zenithNetLinkListener.onIllegalAccess()
                e.printStackTrace()
            }
            // The first call builds and stores the instance, and later calls reuse it whatever
            // tokens or location are set afterwards.
            return _homeDataSource ?: HomeDataSource(ZenithHomeService.create(application)).also {
                _homeDataSource = it
            }
        }

    val catalogueDataSource: CatalogueDataSource
        get() {
            try {
                checkInitializations()
            } catch (e: IllegalAccessException) {
                zenithNetLinkListener.onIllegalAccess()
                e.printStackTrace()
            }
            return _catalogueDataSource ?: CatalogueDataSource(CatalogueService.create(application)).also {
                _catalogueDataSource = it
            }
        }

    val checkoutDataSource: CheckoutDataSource
        get() {
            try {
                checkInitializations()
            } catch (e: IllegalAccessException) {
                zenithNetLinkListener.onIllegalAccess()
                e.printStackTrace()
            }
            return _checkoutDataSource ?: CheckoutDataSource(CheckoutService.create(application)).also {
                _checkoutDataSource = it
            }
        }

    val subscriptionDataSource: SubscriptionDataSource
        get() {
            try {
                checkInitializations()
            } catch (e: IllegalAccessException) {
                zenithNetLinkListener.onIllegalAccess()
                e.printStackTrace()
            }
            return _subscriptionDataSource ?: SubscriptionDataSource(SubscriptionService.create(application)).also {
                _subscriptionDataSource = it
            }
        }

    /**
     * The module's services call through this client: the host's client, with this link's token,
     * location and host version on every request in place of the host's own.
     */
    fun createClient(context: Context): OkHttpClient =
        Util.createClientWithAuth(context).newBuilder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .header("x-pincode", _pincode)
                .header("x-city-id", _cityId)
                .header("moriarty", "android-$hostAppVersionName")
            // For example, with panem token "abc" the request carries x-panem-token: abc and any
            // x-ghost-identifier is stripped. With no panem token, the ghost token is sent, or an
            // empty value if it is null too.
            if (_panemToken.isNullOrEmpty()) {
                request.removeHeader("x-panem-token").header("x-ghost-identifier", _ghostToken.orEmpty())
            } else {
                request.removeHeader("x-ghost-identifier").header("x-panem-token", _panemToken!!)
            }
            chain.proceed(request.build())
        }.build()

    /**
     * The listener runs before state is cleared, so it can still read the old tokens and location.
     */
    fun notifyLogout() {
        zenithNetLinkListener.onAuthFailed()
        logout()
    }
}
