package com.brabevex.android.util

import android.content.SharedPreferences
import com.brabevex.android.AgoraApplication
import com.brabevex.android.address.data.DeliveryAddress
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.model.City
import com.brabevex.android.model.Session
import com.brabevex.android.model.User
import com.brabevex.android.network.Furlink
import com.google.gson.Gson
import com.brabevex.android.common.model.User as CurrentUser

/**
 * The older screens' session store. The logged-in user with its token, the city and the onboarding
 * flag are the ones the current code keeps in [Preferences], so a login or a city chosen on either
 * side shows on the other. What only the older screens keep (the device session, the older user
 * record with its extra fields, cart count, delivery address) sits beside them in the same file.
 */
class SessionManager private constructor() {

    companion object {
        private const val SESSION = "legacy-session"
        private const val USER = "legacy-user"
        private const val CITY = "legacy-city"
        private const val CART_COUNT = "legacy-cart-count"
        private const val AREA_ID = "legacy-area-id"
        private const val DELIVERY_ADDRESS = "legacy-delivery-address"
        private const val EXTERNAL_APP_LAUNCH = "legacy-external-app-launch"
        private const val SHOW_OFFER = "legacy-show-offer"
        // Preferences' own key for "a city was chosen"
        private const val HAS_SELECTED_CITY = "has-selected-city"

        private val INSTANCE = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = INSTANCE
    }

    private val gson = Gson()
    private val prefs: SharedPreferences? get() = Preferences.sharedPreferences

    private fun <T> read(key: String, type: Class<T>): T? =
        prefs?.getString(key, null)?.let { runCatching { gson.fromJson(it, type) }.getOrNull() }

    private fun write(key: String, value: Any?) {
        prefs?.edit()?.putString(key, value?.let { gson.toJson(it) })?.apply()
    }

    private fun appState() = runCatching { (Furlink.application as? AgoraApplication)?.appState }.getOrNull()

    /** The logged-in user (the current code's), with the older record's extra fields when it is the same user. */
    fun getUser(): User? {
        val current = Preferences.loggedInUser ?: return null
        val stored = read(USER, User::class.java)
        val user = if (stored != null && stored.id == current.id) stored else User().apply {
            id = current.id
            name = current.firstName
            email = current.emailId
            telephoneNumber = current.contactNo
            userIdentifier = current.identifier
        }
        current.sessionToken?.token?.let { user.panemToken = it }
        return user
    }

    /** Saves the user for both sides; null logs out. */
    fun saveUser(user: User?) {
        write(USER, user)
        val current = Preferences.loggedInUser
        val updated = user?.let {
            val token = it.panemToken ?: it.sessionToken?.panemToken
                ?: current?.takeIf { c -> c.id == it.id }?.sessionToken?.token
            CurrentUser(
                emailId = it.email,
                sessionToken = (current?.sessionToken ?: SessionToken()).copy(token = token),
                identifier = it.userIdentifier,
                isLoggedIn = true,
                contactNo = it.telephoneNumber,
                id = it.id,
                firstName = it.firstName ?: it.name,
            )
        }
        appState()?.updateUser(updated) ?: Preferences.setUser(updated)
    }

    fun getCurrentUser(): User? = getUser()

    fun getUserProfile(): User? = getUser()

    /** The logged-in user's token, null when no one is logged in. */
    fun getAuthToken(): String? = Preferences.loggedInUser?.sessionToken?.token

    fun getSession(): Session? = read(SESSION, Session::class.java)

    fun saveSession(session: Session?) = write(SESSION, session)

    /** The chosen city: the one the current code stores (Preferences city id), null until one is chosen. */
    fun getCity(): City? {
        if (!Preferences.hasSelectedCity) return null
        val cityId = Preferences.cityId
        return read(CITY, City::class.java)?.takeIf { it.id == cityId } ?: City(cityId, null)
    }

    fun getSelectedCity(): City? = getCity()

    fun setCity(city: City) {
        write(CITY, city)
        city.id?.let { id ->
            appState()?.updateCityId(id) ?: Preferences.setCityId(id)
            Preferences.setHasSelectedCity()
        }
    }

    fun setCitySelected(selected: Boolean) {
        prefs?.edit()?.putBoolean(HAS_SELECTED_CITY, selected)?.apply()
    }

    /** The first-run flag the current start keeps (Preferences.userOnboarded). */
    fun isOnboardingCompleted(): Boolean = Preferences.getUserOnboarded()

    fun setOnboardingCompleted(completed: Boolean) {
        if (completed) Preferences.setUserOnBoarded()
    }

    fun getCartCount(): Int = prefs?.getInt(CART_COUNT, 0) ?: 0

    fun setCartCount(count: Int) {
        prefs?.edit()?.putInt(CART_COUNT, count)?.apply()
    }

    fun setItemCount(count: Int) = setCartCount(count)

    fun getAreaId(): Int = prefs?.getInt(AREA_ID, -1) ?: -1

    fun getDeliveryAddress(): DeliveryAddress? = read(DELIVERY_ADDRESS, DeliveryAddress::class.java)

    fun saveDeliveryAddress(address: DeliveryAddress?) = write(DELIVERY_ADDRESS, address)

    /** The push token FcmTokenAvailableListener stores in Preferences. */
    fun getDeviceNotificationId(): String = Preferences.getNotificationToken()

    fun markExternalAppLaunch() {
        prefs?.edit()?.putLong(EXTERNAL_APP_LAUNCH, System.currentTimeMillis())?.apply()
    }

    fun setShowOffer(show: Boolean) {
        prefs?.edit()?.putBoolean(SHOW_OFFER, show)?.apply()
    }

    /** Drops the session and the logged-in user, on both sides. */
    fun clearSession() {
        prefs?.edit()?.remove(SESSION)?.remove(USER)?.remove(CART_COUNT)?.remove(DELIVERY_ADDRESS)?.apply()
        saveUser(null)
    }
}
