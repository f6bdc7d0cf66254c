/*
 * Passes each call straight to the SessionManager instance and keeps no state of its own, so
 * callers using this class and callers using SessionManager read and write the same values.
 */
package com.brabevex.android.util

import com.brabevex.android.address.data.DeliveryAddress
import com.brabevex.android.model.City
import com.brabevex.android.model.Session
import com.brabevex.android.model.User

/**
 * The older screens' second name for the session store: the same [SessionManager] stores.
 */
class UserSession private constructor() {

    companion object {
        private val INSTANCE = UserSession()

        @JvmStatic
        fun getInstance(): UserSession = INSTANCE
    }

    /**
     * A getter, not a stored field: SessionManager.getInstance() is looked up on every access, so
     * nothing is cached here.
     */
    private val store get() = SessionManager.getInstance()

    fun getUser(): User? = store.getUser()

    /**
     * Gives the same result as getUser, since both read the one stored user.
     */
    fun getProfile(): User? = store.getUser()

    fun getSession(): Session? = store.getSession()

    fun setSession(session: Session?) = store.saveSession(session)

    fun getCity(): City? = store.getCity()

    fun setCity(city: City) = store.setCity(city)

    fun getCartCount(): Int = store.getCartCount()

    fun setCartCount(count: Int) = store.setCartCount(count)

    fun getDeliveryAddress(): DeliveryAddress? = store.getDeliveryAddress()

    fun saveDeliveryAddress(address: DeliveryAddress?) = store.saveDeliveryAddress(address)

    fun getNotificationId(): String = store.getDeviceNotificationId()

    fun setShowOffer(show: Boolean) = store.setShowOffer(show)
}
