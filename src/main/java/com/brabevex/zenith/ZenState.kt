/*
 * Holds process-wide session and selection state as LiveData and keeps ZenithNetLink in step with
 * it. Each update function writes a private MutableLiveData and, for city, user and ghost session,
 * passes the matching id or token to ZenithNetLink. Callers observe the read-only LiveData.
 * Functions using value must run on the main thread; those using postValue may run on any thread
 * and take effect later. The plan getters combine the zenith user, the configurations and the city
 * id from Unlmtd.unlmtdAppState.
 */
package com.brabevex.zenith

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.zenith.cityselection.CityData
import com.brabevex.zenith.network.Unlmtd

object ZenState {
    /**
     * Lookups use find by id, so list order and gaps don't matter; ids skip 9, 14 and 15, and 18
     * comes before 17.
     */
    val cities = listOf(
        CityData(
            1,
            "Bengaluru",
            "https://assets.storefront.example/s3-images/unlmtd/bengaluru-icon.png",
            560114
        ),
        CityData(
            2,
            "Mumbai",
            "https://assets.storefront.example/s3-images/unlmtd/mumbai-icon.png",
            421201
        ),
        CityData(
            3, "Pune",
            "https://assets.storefront.example/s3-images/unlmtd/pune-icon.png",
            411052
        ),
        CityData(
            4, "Delhi",
            "https://assets.storefront.example/s3-images/unlmtd/delhi-icon.png",
            111120
        ),
        CityData(
            5, "Gurugram",
            "https://assets.storefront.example/s3-images/unlmtd/gurugram-icon.png",
            122004
        ),
        CityData(
            6, "Noida",
            "https://assets.storefront.example/s3-images/unlmtd/noida-icon.png",
            201010
        ),
        CityData(
            7, "Hyderabad",
            "https://assets.storefront.example/s3-images/unlmtd/hyderabad-icon.png",
            500457
        ),
        CityData(
            8, "Chennai",
            "https://assets.storefront.example/s3-images/unlmtd/chennai-icon.png",
            600111
        ),
        CityData(
            10, "Ghaziabad",
            "https://assets.storefront.example/s3-images/unlmtd/ghaziabad-icon.png",
            201003
        ),
        CityData(
            11, "Faridabad",
            "https://assets.storefront.example/s3-images/unlmtd/faridabad-icon.png",
            121007
        ),
        CityData(
            12, "Jaipur",
            "https://assets.storefront.example/s3-images/unlmtd/jaipur-icon.png",
            302001
        ),
        CityData(
            13, "Mysuru",
            "https://assets.storefront.example/s3-images/unlmtd/mysore-icon.png",
            570001
        ),
        CityData(
            16, "Chandigarh",
            "https://assets.storefront.example/s3-images/unlmtd/chandigarh-icon.png",
            160004
        ),
        CityData(
            18, "Vijayawada",
            "https://assets.storefront.example/s3-images/unlmtd/vijaywada-icon.png",
            520001
        ),
        CityData(
            17, "Nashik",
            "https://assets.storefront.example/s3-images/unlmtd/nashik-icon.png",
            422002
        ),
    )

    /**
     * Each pair exposes a read-only view; only this object's functions write the mutable side.
     */
    private val _pincode = MutableLiveData<Int>()
    val pincode: LiveData<Int> = _pincode

    private val _cityId = MutableLiveData<Int>()
    val cityId: LiveData<Int> = _cityId

    private val _user = MutableLiveData<User>()

    val user: LiveData<User> = _user

    private val _ghostSession = MutableLiveData<SessionToken>()
    val ghostSession: LiveData<SessionToken> = _ghostSession

    private val _configurations = MutableLiveData<ZenithMeta.Configurations>()
    val configurations: LiveData<ZenithMeta.Configurations> = _configurations

    init {
        // Posted asynchronously, so observers receive an explicit null on a later main-thread
        // pass.
        _configurations.postValue(null)
    }

    /**
     * Created with a null value, so new observers are called with null at once.
     */
    private val _zenithUser = MutableLiveData<ZenithUser>(null)
    val zenithUser: LiveData<ZenithUser> = _zenithUser

    /**
     * Pincode is sent to the network layer as a string, the city id as an Int.
     */
    internal fun updateCity(id: Int, pincode: Int) {
        _pincode.value = pincode
        ZenithNetLink.setPincode(pincode.toString())
        _cityId.value = id
        ZenithNetLink.setCityId(id)
    }

    internal fun updateUser(user: User?) {
        _user.value = user
        // A null user or a user without a token logs out of ZenithNetLink; otherwise the token is
        // installed.
        user?.sessionToken?.token?.let { ZenithNetLink.setPanemToken(it) } ?: ZenithNetLink.logout()
    }

    /**
     * A null token leaves the current ghost token as is.
     */
    internal fun updateGhostSession(sessionToken: SessionToken?) {
        // The LiveData still becomes null even when the network token is kept.
        _ghostSession.value = sessionToken
        sessionToken?.token?.let { ZenithNetLink.setGhostToken(it) }
    }

    internal fun updateZenithUser(user: ZenithUser?) {
        // Posted, so a read right after still sees the old user, and several posts before dispatch
        // keep only the last.
        _zenithUser.postValue(user)
    }

    internal fun setZenithUser(user: ZenithUser?) {
        // Synchronous counterpart of updateZenithUser; main thread only.
        _zenithUser.value = user
    }

    internal fun updateConfig(config: ZenithMeta.Configurations?) {
        // Posted, so configurations.value lags until the main thread runs.
        _configurations.postValue(config)
    }

    /**
     * The plans are keyed by the city id as a string, for example city 3 uses key "3"; a missing
     * user, config, key or matching cityPlanId gives null.
     */
    fun getCurrentPlanLabel() = zenithUser.value?.unlmtd?.lastSelectedPlanId.let { pid ->
        ZenState.configurations.value?.subscriptionPlans?.get(Unlmtd.unlmtdAppState.cityId.value.toString())
            ?.find { plan -> plan?.cityPlanId == pid }?.label
    }

    /**
     * Same lookup as getCurrentPlanLabel, returning the plan's name.
     */
    fun getCurrentPlanName() = zenithUser.value?.unlmtd?.lastSelectedPlanId.let { pid ->
        ZenState.configurations.value?.subscriptionPlans?.get(Unlmtd.unlmtdAppState.cityId.value.toString())
            ?.find { plan -> plan?.cityPlanId == pid }?.name
    }

    /**
     * Null when cityId is unset or matches no entry in cities.
     */
    fun getCurrentCityName() =  cities.find { it.id == cityId.value }?.name
    fun getCityName() = cities.find { it.id == cityId.value }?.name
}
