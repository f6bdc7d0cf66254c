/*
 * Holds the network layer's process-wide state (application, host app version, auth tokens and
 * delivery location) and hands out one lazily built data source per feature area. Callers must run
 * init first, then set a token with setKey or setGhostKey, and then set a location with
 * setLocation or with setPinCode plus setCityId. After that, each getter checks this state, throws
 * IllegalAccessException if something is unset, builds its data source from the matching service's
 * create(application) on the first call, and returns that cached instance on later calls. logout
 * wipes the tokens, location and cookies but keeps the cached data sources, so getters fail again
 * until the token and location are set once more.
 */
package com.brabevex.android.network

import android.app.Application
import android.content.Context
import com.brabevex.android.network.address.AddressNetworkDataSource
import com.brabevex.android.network.address.AddressService
import com.brabevex.android.network.autopay_controls.AutopayControlsNetworkDataSource
import com.brabevex.android.network.autopay_controls.AutopayControlsService
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.cart.CartService
import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.home.HomeService
import com.brabevex.android.network.liquidation_offer.LiquidationOfferDataSource
import com.brabevex.android.network.liquidation_offer.LiquidationOfferService
import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.meta.MetaService
import com.brabevex.android.network.myorders.MyOrdersNetworkDataSource
import com.brabevex.android.network.myorders.MyOrdersService
import com.brabevex.android.network.outstanding_payments.OutstandingPaymentsDataSource
import com.brabevex.android.network.outstanding_payments.OutstandingPaymentsService
import com.brabevex.android.network.pdp.PdpNetworkDataSource
import com.brabevex.android.network.pdp.PdpService
import com.brabevex.android.network.reschedule.RescheduleNetworkDataSource
import com.brabevex.android.network.reschedule.RescheduleService
import com.brabevex.android.network.returns.ReturnsNetworkDataSource
import com.brabevex.android.network.returns.ReturnsService
import com.brabevex.android.network.search.SearchNetworkDataSource
import com.brabevex.android.network.search.SearchService
import com.brabevex.android.network.subscriptions.SubscriptionsNetworkDataSource
import com.brabevex.android.network.subscriptions.SubscriptionsService
import com.brabevex.android.network.tto.TtoNetworkDataSource
import com.brabevex.android.network.tto.TtoService
import com.brabevex.android.network.util.CookieManager
import com.brabevex.android.network.wishlist.WishListNetworkDataSource
import com.brabevex.android.network.wishlist.WishListService
import com.brabevex.android.renewals.RenewalNetworkDataSource
import com.brabevex.android.renewals.RenewalService

object Furlink {

    /**
     * Main token, null until setKey. Because both setters reject empty strings, null is in
     * practice the only unset state.
     */
    private var key: String? = null
    /**
     * Alternative token; checkInitializations accepts either this or key being non-empty.
     */
    private var ghostKey: String? = null
    /**
     * Reading this before init throws UninitializedPropertyAccessException; logout and every
     * service create call depend on it.
     */
    lateinit var application: Application
    /**
     * Stays empty until init; checkInitializations rejects an empty value, so init(app, "",
     * listener) leaves every guarded getter throwing.
     */
    private var hostAppVersionName = ""
    /**
     * Calling notifyLogout before init throws UninitializedPropertyAccessException here.
     */
    private lateinit var furlinkListener: FurlinkListener

    /**
     * Cached data sources stay null until their getter first runs. Each is built once and then
     * reused, and logout does not reset them.
     */
    private var homeDataSource: HomeNetworkDataSource? = null
    private var pdpDataSource: PdpNetworkDataSource? = null
    private var cartDataSource: CartNetworkDataSource? = null
    private var addressDataSource: AddressNetworkDataSource? = null
    private var myOrdersDataSource: MyOrdersNetworkDataSource? = null
    private var wishListDataSource: WishListNetworkDataSource? = null
    private var metaDataSource: MetaNetworkDataSource? = null
    private var subscriptionsDataSource: SubscriptionsNetworkDataSource? = null
    private var autopayControlsDataSource: AutopayControlsNetworkDataSource? = null
    private var ttoDataSource: TtoNetworkDataSource? = null
    private var renewalDataSource: RenewalNetworkDataSource? = null
    private var searchNetworkDataSource: SearchNetworkDataSource? = null
    private var returnsDataSource: ReturnsNetworkDataSource? = null
    private var rescheduleDataSource: RescheduleNetworkDataSource? = null
    private var outstandingPaymentsDataSource: OutstandingPaymentsDataSource? = null
    private var liquidationOfferDataSource: LiquidationOfferDataSource? = null

    /**
     * An empty string means unset. Only setLocation and setPinCode write a value, and logout
     * resets it to empty.
     */
    var pinCode: String = ""
        private set
    /**
     * Holds the Int in string form, so 42 becomes "42". Empty means unset, so setCityId(0) counts
     * as set with "0".
     */
    var cityId: String = ""
        private set

    /**
     * Must run before anything that touches application or the listener. appVersion is stored
     * without validation, and the object is returned so the call can be chained.
     */
    fun init(
        application: Application,
        appVersion: String,
        furlinkListener: FurlinkListener
    ): Furlink {
        Furlink.application = application
        hostAppVersionName = appVersion
        Furlink.furlinkListener = furlinkListener
        return this
    }

    /**
     * An empty string throws IllegalArgumentException; a non-empty value replaces any previous
     * ghost token.
     */
    fun setGhostKey(key: String) {
        if (key.isEmpty())
            throw IllegalArgumentException("Please don't send an empty token!")
        this.ghostKey = key
    }

    fun setKey(key: String) {
        if (key.isEmpty())
            throw IllegalArgumentException("Please don't send an empty token!")
        this.key = key
    }

    /**
     * Clears tokens and location first, then calls clearSession and clear on the shared cookie
     * jar; needs init to have set application.
     */
    fun logout() {
        key = null
        ghostKey = null
        cityId = ""
        pinCode = ""
        CookieManager.getInstance(application).cookieJar.clearSession()
        CookieManager.getInstance(application).cookieJar.clear()
    }

    /**
     * The pin code is checked before anything is assigned, so a rejected call leaves both pinCode
     * and cityId unchanged.
     */
    fun setLocation(pinCode: String, cityId: Int) {
        // Only the length is checked: "56001" throws, while "560001" and longer strings pass.
        if (pinCode.length < 6)
            throw IllegalArgumentException("Are you fucking with us?")
        this.pinCode = pinCode
        this.cityId = cityId.toString()
    }

    /**
     * No validation here, unlike setPinCode; any Int is accepted and stored in string form.
     */
    fun setCityId(cityId: Int) {
        this.cityId = cityId.toString()
    }

    fun setPinCode(pinCode: String) {
        if (pinCode.length < 6)
            throw IllegalArgumentException("Are you fucking with us?")
        this.pinCode = pinCode
    }


    /**
     * Without JvmName the property's JVM getter would also be getCartNetworkDataSource(), clashing
     * with the function below; renaming it to cartNetworkDataSource() avoids the clash. The same
     * pattern repeats for the other data sources.
     */
    @get:JvmName("cartNetworkDataSource") val cartNetworkDataSource get() = getCartNetworkDataSource()
    fun getCartNetworkDataSource(): CartNetworkDataSource {
        // The check runs before the cache lookup, so even an already built instance is unreachable
        // after logout until the token and location are set again.
        checkInitializations()
        if (cartDataSource == null)
            cartDataSource = CartNetworkDataSource(CartService.create(application))
        // The field is a mutable var, which Kotlin cannot smart-cast after the null check, so the
        // explicit cast returns it as non-null.
        return cartDataSource as CartNetworkDataSource
    }

    @get:JvmName("wishListNetworkDataSource") val wishListNetworkDataSource get() = getWishListNetworkDataSource()
    fun getWishListNetworkDataSource(): WishListNetworkDataSource {
        checkInitializations()
        if (wishListDataSource == null)
            wishListDataSource = WishListNetworkDataSource(WishListService.create(application))
        return wishListDataSource as WishListNetworkDataSource
    }

    @get:JvmName("metaNetworkDataSource") val metaNetworkDataSource get() = getMetaNetworkDataSource()
    /**
     * Unlike the other getters, this one only requires pin code and city ID; it works with no
     * token and no host app version set.
     */
    fun getMetaNetworkDataSource(): MetaNetworkDataSource {
        if (pinCode.isEmpty())
            throw IllegalAccessException("Pin Code cannot be empty")
        if (cityId.isEmpty())
            throw IllegalAccessException("City ID cannot be empty")
        if (metaDataSource == null)
            metaDataSource = MetaNetworkDataSource(MetaService.create(application))
        return metaDataSource as MetaNetworkDataSource
    }

    /**
     * The checks run in a fixed order (token, pin code, city ID, host version), and the first one
     * that fails decides the exception message.
     */
    private fun checkInitializations() {
        // Throws only when both tokens are missing; for example, a ghost token alone with key
        // still null passes.
        if (key.isNullOrEmpty() && ghostKey.isNullOrEmpty())
            throw IllegalAccessException("Initialize API token to make calls")
        if (pinCode.isEmpty())
            throw IllegalAccessException("Pin Code cannot be empty")
        if (cityId.isEmpty())
            throw IllegalAccessException("City ID cannot be empty")
        if (hostAppVersionName.isEmpty())
            throw IllegalAccessException("Host app version cannot be empty")
    }

    @get:JvmName("homeNetworkDataSource") val homeNetworkDataSource get() = getHomeNetworkDataSource()
    fun getHomeNetworkDataSource(): HomeNetworkDataSource {
        checkInitializations()
        if (homeDataSource == null)
            homeDataSource = HomeNetworkDataSource(HomeService.create(application))
        return homeDataSource as HomeNetworkDataSource
    }

    @get:JvmName("pdpNetworkDataSource") val pdpNetworkDataSource get() = getPdpNetworkDataSource()
    fun getPdpNetworkDataSource(): PdpNetworkDataSource {
        checkInitializations()
        if (pdpDataSource == null)
            pdpDataSource = PdpNetworkDataSource(PdpService.create(application))
        return pdpDataSource as PdpNetworkDataSource
    }

    @get:JvmName("addressNetworkDataSource") val addressNetworkDataSource get() = getAddressNetworkDataSource()
    fun getAddressNetworkDataSource(): AddressNetworkDataSource {
        checkInitializations()
        if (addressDataSource == null)
            addressDataSource = AddressNetworkDataSource(AddressService.create(application))
        return addressDataSource as AddressNetworkDataSource
    }

    @get:JvmName("myOrdersNetworkDataSource") val myOrdersNetworkDataSource get() = getMyOrdersNetworkDataSource()
    fun getMyOrdersNetworkDataSource(): MyOrdersNetworkDataSource {
        checkInitializations()
        if (myOrdersDataSource == null)
            myOrdersDataSource = MyOrdersNetworkDataSource(MyOrdersService.create(application))
        return myOrdersDataSource as MyOrdersNetworkDataSource
    }

    @get:JvmName("subscriptionsNetworkDataSource") val subscriptionsNetworkDataSource get() = getSubscriptionsNetworkDataSource()
    fun getSubscriptionsNetworkDataSource(): SubscriptionsNetworkDataSource {
        checkInitializations()
        if (subscriptionsDataSource == null)
            subscriptionsDataSource =
                SubscriptionsNetworkDataSource(SubscriptionsService.create(application))
        return subscriptionsDataSource as SubscriptionsNetworkDataSource
    }

    @get:JvmName("autopayControlsNetworkDataSource") val autopayControlsNetworkDataSource get() = getAutopayControlsNetworkDataSource()
    fun getAutopayControlsNetworkDataSource(): AutopayControlsNetworkDataSource {
        checkInitializations()
        if (autopayControlsDataSource == null)
            autopayControlsDataSource =
                AutopayControlsNetworkDataSource(AutopayControlsService.create(application))
        return autopayControlsDataSource as AutopayControlsNetworkDataSource
    }

    @get:JvmName("ttoNetworkDataSource") val ttoNetworkDataSource get() = getTtoNetworkDataSource()
    fun getTtoNetworkDataSource(): TtoNetworkDataSource {
        checkInitializations()
        if (ttoDataSource == null)
            ttoDataSource = TtoNetworkDataSource(TtoService.create(application))
        return ttoDataSource as TtoNetworkDataSource
    }

    @get:JvmName("renewalNetworkDataSource") val renewalNetworkDataSource get() = getRenewalNetworkDataSource()
    fun getRenewalNetworkDataSource(): RenewalNetworkDataSource {
        checkInitializations()
        if (renewalDataSource == null)
            renewalDataSource = RenewalNetworkDataSource(RenewalService.create(application))
        return renewalDataSource as RenewalNetworkDataSource
    }


    /**
     * The listener runs before logout clears state, so getToken and getGhostToken still return the
     * old values inside onAuthFailed.
     */
    fun notifyLogout() {
        furlinkListener.onAuthFailed()
        logout()
    }

    /**
     * This getter, along with the outstanding-payments and liquidation-offer getters, has no
     * JvmName property wrapper, so callers use the function directly. It follows the same
     * check-then-cache steps as the others.
     */
    fun getSearchNetworkDataSource(): SearchNetworkDataSource {
        checkInitializations()
        if (searchNetworkDataSource == null)
            searchNetworkDataSource = SearchNetworkDataSource(SearchService.create(application))
        return searchNetworkDataSource as SearchNetworkDataSource

    }

    @get:JvmName("returnsNetworkDataSource") val returnsNetworkDataSource get() = getReturnsNetworkDataSource()
    fun getReturnsNetworkDataSource(): ReturnsNetworkDataSource {
        checkInitializations()
        if (returnsDataSource == null)
            returnsDataSource = ReturnsNetworkDataSource(ReturnsService.create(application))
        return returnsDataSource as ReturnsNetworkDataSource

    }

    @get:JvmName("rescheduleNetworkDataSource") val rescheduleNetworkDataSource get() = getRescheduleNetworkDataSource()
    fun getRescheduleNetworkDataSource(): RescheduleNetworkDataSource {
        checkInitializations()
        if (rescheduleDataSource == null)
            rescheduleDataSource =
                RescheduleNetworkDataSource(RescheduleService.create(application))
        return rescheduleDataSource as RescheduleNetworkDataSource

    }

    fun getOutstandingPaymentsDataSource(): OutstandingPaymentsDataSource {
        checkInitializations()
        if (outstandingPaymentsDataSource == null)
            outstandingPaymentsDataSource =
                OutstandingPaymentsDataSource(OutstandingPaymentsService.create(application))
        return outstandingPaymentsDataSource as OutstandingPaymentsDataSource

    }

    fun getLiquidationOfferDataSource(): LiquidationOfferDataSource {
        checkInitializations()
        if (liquidationOfferDataSource == null)
            liquidationOfferDataSource =
                LiquidationOfferDataSource(LiquidationOfferService.create(application))
        return liquidationOfferDataSource as LiquidationOfferDataSource

    }

    /**
     * The JvmName keeps the property getter from clashing with getHostAppVersion() on the JVM.
     * Both return an empty string until init runs.
     */
    @get:JvmName("hostAppVersion") val hostAppVersion get() = getHostAppVersion()
    fun getHostAppVersion() = hostAppVersionName

    /**
     * Returns null before setKey and after logout.
     */
    fun getToken() = key

    fun getGhostToken() = ghostKey
}
