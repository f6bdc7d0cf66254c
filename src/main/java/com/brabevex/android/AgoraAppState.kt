/*
 * Holds app-wide location, user, session, cart and offer state as LiveData backed by Preferences,
 * and pushes tokens and location out to Furlink, PaymentModule, Dastavez and Unlmtd. The init
 * block seeds pin code, city, user and ghost session from Preferences. After that, those four
 * LiveData change only when listener, once registered on the preferences, sees a write under the
 * matching key. The update methods therefore write Preferences rather than the LiveData directly.
 * Online status lives in Compose state and changes only when refreshOnline is called.
 */
package com.brabevex.android

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.dastavez.Dastavez
import com.brabevex.android.liquidation_flow.LiquidationOffer
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.util.Preferences
import com.brabevex.vittie.PaymentModule
import com.brabevex.zenith.network.Unlmtd

class AgoraAppState(private val context: Context) {
    var surveyShownOnHome = false

    /**
     * postValue may be called from any thread, and observers get the value on a later main-thread
     * pass. Keys other than the four listed are ignored.
     */
    val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                "pincode" -> {
                    _pinCode.postValue(Preferences.pinCode)
                }
                "city-id" -> {
                    _cityId.postValue(Preferences.cityId)
                }
                "agora-user" -> {
                    _user.postValue(Preferences.loggedInUser)
                }
                "ghost-session" -> {
                    _ghostSession.postValue(Preferences.getGhostSession())
                }
            }
        }

    /**
     * Set once at construction by a synchronous check. Because it is Compose state, composables
     * that read isOnline recompose when refreshOnline stores a different value.
     */
    private val isOnlineState = mutableStateOf(checkIfOnline())

    private fun setOnline(newValue: Boolean) {
        isOnlineState.value = newValue
    }

    val isOnline: Boolean
        get() = isOnlineState.value

    fun refreshOnline() {
        setOnline(checkIfOnline())
    }

    private val _pinCode = MutableLiveData<Int>()
    val pinCode: LiveData<Int> = _pinCode

    private val _cityId = MutableLiveData<Int>()
    val cityId: LiveData<Int> = _cityId

    private val _user = MutableLiveData<User?>()
    val user: LiveData<User?> = _user

    private val _ghostSession = MutableLiveData<SessionToken?>()
    val ghostSession: LiveData<SessionToken?> = _ghostSession

    private val _cartDto = MutableLiveData<CartScreenData?>()
    val cartDto: LiveData<CartScreenData?> = _cartDto

    private val _liquidationOfferWidgetForRent = MutableLiveData<LiquidationOfferWidgetDto?>()
    val liquidationOfferWidgetForRent: LiveData<LiquidationOfferWidgetDto?> =
        _liquidationOfferWidgetForRent

    private val _liquidationOfferWidgetForBuy = MutableLiveData<LiquidationOfferWidgetDto?>()
    val liquidationOfferWidgetForBuy: LiveData<LiquidationOfferWidgetDto?> =
        _liquidationOfferWidgetForBuy


    private val _userSegment = MutableLiveData<List<String>?>()
    /**
     * Assigning value must happen on the main thread. The segments are kept in memory and also
     * persisted, so both copies stay in step.
     */
    fun updateUserSegment(segments: List<String>?) {
        _userSegment.value = segments
        Preferences.setUserSegments(segments)
    }

    val userSegment: LiveData<List<String>?> = _userSegment

    private val _ghostUser = MutableLiveData<GhostUserDto?>()
    val ghostUser: LiveData<GhostUserDto?> = _ghostUser

    /**
     * Runs after the field initialisers above, so every MutableLiveData already exists. Assigning
     * value directly means the class must be constructed on the main thread.
     */
    init {
        _pinCode.value = Preferences.pinCode
        _cityId.value = Preferences.cityId
        _user.value = Preferences.loggedInUser
        _ghostSession.value = Preferences.getGhostSession()
    }

    fun updateGhostUser(userDto: GhostUserDto) {
        _ghostUser.value = userDto
    }

    fun updateLiquidationOfferWidgetForRent(dto: LiquidationOfferWidgetDto?) {
        // Tags the DTO in place before publishing it, so the rent and buy widgets carry their
        // product line. Passing null clears the widget.
        dto?.lineOfProduct = "RENT"
        _liquidationOfferWidgetForRent.value = dto
    }

    fun updateLiquidationOfferWidgetForBuy(dto: LiquidationOfferWidgetDto?) {
        dto?.lineOfProduct = "BUY_NEW"
        _liquidationOfferWidgetForBuy.value = dto
    }

    /**
     * Only persists the pin and notifies the modules; the listener then posts it to pinCode.
     * Unlike updateLocation, this informs PaymentModule but not Unlmtd.
     */
    @Deprecated("Use updateLocation")
    fun updatePinCode(pin: Int) {
        Preferences.pinCode = pin
        Furlink.setPinCode(pin.toString())
        PaymentModule.setPinCode(pin.toString())
    }

    @Deprecated("Use updateLocation")
    fun updateCityId(id: Int) {
        Preferences.cityId = id
        Furlink.setCityId(id)
        PaymentModule.setCityId(id.toString())
    }

    /**
     * The two preference writes fire the listener twice, once for each key. Both values go to
     * Furlink and Unlmtd, but not to PaymentModule.
     */
    fun updateLocation(pin: Int, id: Int) {
        Preferences.pinCode = pin
        Preferences.cityId = id
        Furlink.setLocation(pin.toString(), id)
        Unlmtd.updateCity(id, pin)
    }

    /**
     * The user is always persisted. If it has no session token, including a null user, only
     * Furlink is logged out and the other modules keep whatever token they held before.
     */
    fun updateUser(user: User?) {
        Preferences.setUser(user)
        user?.sessionToken?.token?.let {
            Furlink.setKey(it)
            PaymentModule.updateToken(it)
            Dastavez.updateToken(it)
            Unlmtd.updateUser(user)
        } ?: Furlink.logout()
    }

    /**
     * The cart becomes null when either state or its cart is null. Offer products are then
     * re-requested with this object passed in.
     */
    fun updateCartState(state: CartDataDto?) {
        _cartDto.value = state?.cart?.toCartScreenData()
        LiquidationOffer.getLiquidationOfferProducts(this)
    }

    /**
     * The session is persisted and sent to Unlmtd even when its token is null. Furlink gets a
     * ghost key only when a token is present.
     */
    fun updateGhostSession(sessionToken: SessionToken) {
        Preferences.setGhostSession(sessionToken)
        sessionToken.token?.let {
            Furlink.setGhostKey(it)
        }
        Unlmtd.updateGhostSession(sessionToken)
    }

    /**
     * On API 23 and above, the active network must report both the internet and validated
     * capabilities. Older versions accept a network that is still connecting. A missing manager or
     * network yields false.
     */
    private fun checkIfOnline(): Boolean {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            network?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
                ?: false
        } else {
            connectivityManager?.activeNetworkInfo?.run {
                // Because run is inline, this return exits checkIfOnline itself.
                @Suppress("DEPRECATION") return isConnectedOrConnecting
            } ?: false
        }
    }

    /**
     * updateUser(null) already logs Furlink out, so Furlink.logout runs twice. A ghost session, if
     * one is given, is installed last so it outlives the cleared login.
     */
    fun logout(ghostSession: SessionToken?) {
        updateUser(null)
        Furlink.logout()
        Unlmtd.logout()
        ghostSession?.let { updateGhostSession(it) }
    }
}
