/*
 * Keeps the app's small persisted settings in one private SharedPreferences file. Primitive values
 * such as the pin code, city id and flags are stored directly. The user, session, segment list and
 * wish list are stored as Gson JSON strings and parsed back on read. init must run first; until
 * then the setters write nothing and the getters return their default or null. Writes use apply,
 * so a new value is visible in memory at once and reaches disk later.
 */
package com.brabevex.android.util

import android.content.Context
import android.content.SharedPreferences
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.network.wishlist.WishListData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object Preferences {

    const val USER = "agora-user"
    const val PIN_CODE = "pincode"
    private const val HAS_SELECTED_CITY = "has-selected-city"
    const val CITY_ID = "city-id"
    const val GHOST_SESSION = "ghost-session"
    const val USER_SEGMENT = "user-segment"
    const val WISH_LIST = "wish-list"
    private const val USER_ONBOARDED = "user-onboarded"
    private const val SUBMITTED_SURVEYS = "submitted_surveys"
    const val NOTIFICATION_TOKEN = "notification-token"
    private const val LAST_DEFERRED_DEEPLINK_CLICK_TIME = "deferred_deeplink_click_time"
    const val REFERRER = "install-referrer"
    @get:JvmName("sharedPreferences")
    var sharedPreferences: SharedPreferences? = null
        private set

    /**
     * Only the first call takes effect; later calls keep the existing instance, even when they
     * pass another context.
     */
    fun init(context: Context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("Agora", Context.MODE_PRIVATE)
        }
    }

    fun getSharedPreferences(): SharedPreferences? {
        return sharedPreferences
    }

    @get:JvmName("loggedInUser")
    val loggedInUser: User? get() = getLoggedInUser()

    fun getLoggedInUser(): User? {
        var user: User? = null
        // An absent key yields a null string, which Gson turns into a null user; malformed JSON is
        // not caught here and throws.
        if (sharedPreferences != null) {
            user =
                Gson().fromJson(sharedPreferences?.getString(USER, null), User::class.java)
        }

        return user
    }

    /**
     * Assigning null throws through the !! instead of clearing the stored pin.
     */
    @get:JvmName("pinCode") @set:JvmName("pinCode")
    var pinCode: Int?
        get() = getPinCode()
        set(pin) = setPinCode(pin!!)

    fun getPinCode(): Int? {
        return if (sharedPreferences != null) {
            // An unset key and a missing preferences object both give Const.DEFAULT_PIN_CODE_INT,
            // so callers cannot tell them apart.
            sharedPreferences?.getInt(PIN_CODE, Const.DEFAULT_PIN_CODE_INT)
        } else {
            Const.DEFAULT_PIN_CODE_INT
        }
    }

    fun setPinCode(pin: Int) {
        if (sharedPreferences != null) {
            sharedPreferences?.edit()?.putInt(PIN_CODE, pin)?.apply()
        }
    }

    @get:JvmName("cityId") @set:JvmName("cityId")
    var cityId: Int?
        get() = getCityId()
        set(id) = setCityId(id!!)

    /**
     * Defaults to city id 1 both before init and when nothing has been saved.
     */
    fun getCityId(): Int? = if (sharedPreferences != null) {
        sharedPreferences?.getInt(CITY_ID, 1)
    } else {
        1
    }

    fun setCityId(pin: Int) {
        if (sharedPreferences != null) {
            sharedPreferences?.edit()?.putInt(CITY_ID, pin)?.apply()
        }
    }

    fun setGhostSession(session: SessionToken?) {
        if (sharedPreferences != null) {
            val prefsEditor = sharedPreferences?.edit()
            // A null session is written as the JSON text null, which getGhostSession parses back
            // to null.
            val json = Gson().toJson(session)
            prefsEditor?.putString(GHOST_SESSION, json)
            prefsEditor?.apply()
        }
    }

    fun getGhostSession(): SessionToken? {
        var session: SessionToken? = null
        if (sharedPreferences != null) {
            session =
                Gson().fromJson(
                    sharedPreferences?.getString(GHOST_SESSION, null),
                    SessionToken::class.java
                )
        }

        return session
    }

    fun setUserSegments(segments: List<String>?) {
        if (sharedPreferences != null) {
            val prefsEditor = sharedPreferences?.edit()
            val json = Gson().toJson(segments)
            prefsEditor?.putString(USER_SEGMENT, json)
            prefsEditor?.apply()
        }
    }

    fun getUserSegments(): List<String>? {
        var segmentList: List<String>? = null
        // Unreadable JSON is caught and logged, leaving null. The TypeToken lets Gson build a
        // List<String> rather than an untyped list.
        try {
            if (sharedPreferences != null) {
                val type = object : TypeToken<List<String>>() {}.type
                segmentList =
                    Gson().fromJson<List<String>>(sharedPreferences?.getString(USER_SEGMENT, null), type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return segmentList
    }

    fun setUser(user: User?) {
        // Writing a null string makes SharedPreferences drop the key, so getLoggedInUser returns
        // null afterwards.
        if (sharedPreferences != null && user == null) {
            val prefsEditor = sharedPreferences?.edit()
            prefsEditor?.putString(USER, null)
            prefsEditor?.apply()
        } else if (sharedPreferences != null) {
            val prefsEditor = sharedPreferences?.edit()
            val json = Gson().toJson(user)
            prefsEditor?.putString(USER, json)
            prefsEditor?.apply()
        }
    }

    fun setWishListData(data: WishListData) {
        if (sharedPreferences != null) {
            val prefsEditor = sharedPreferences?.edit()
            val json = Gson().toJson(data)
            prefsEditor?.putString(WISH_LIST, json)
            prefsEditor?.apply()
        }
    }

    /**
     * Assigning null throws through the !!, so this property can replace the stored wish list but
     * cannot clear it.
     */
    @get:JvmName("wishListData") @set:JvmName("wishListData")
    var wishListData: WishListData?
        get() = getWishListData()
        set(data) = setWishListData(data!!)

    fun getWishListData(): WishListData? {
        var singleProductList: WishListData? = null
        // Unlike most getters there is no init check here; any parse failure is swallowed and the
        // result stays null.
        try {
            singleProductList =
                Gson().fromJson(
                    sharedPreferences?.getString(WISH_LIST, ""),
                    WishListData::class.java
                )
        } catch (e: Exception) {

        }
        return singleProductList
    }

    fun getUserOnboarded(): Boolean {
        return sharedPreferences?.getBoolean(USER_ONBOARDED, false) ?: false
    }

    /**
     * The onboarded and selected-city flags only move one way: this object only ever writes true
     * for them.
     */
    fun setUserOnBoarded() {
        if (sharedPreferences != null) {
            sharedPreferences?.edit()?.putBoolean(USER_ONBOARDED, true)?.apply()
        }
    }

    @get:JvmName("hasSelectedCity")
    val hasSelectedCity: Boolean get() = getHasSelectedCity()

    fun getHasSelectedCity(): Boolean = sharedPreferences?.getBoolean(HAS_SELECTED_CITY, false) ?: false

    fun setHasSelectedCity() {
        if (sharedPreferences != null) {
            sharedPreferences?.edit()?.putBoolean(HAS_SELECTED_CITY, true)?.apply()
        }
    }

    fun setLastDeferredDeeplinkClickTime(deeplinkClickTime: String?) {
        if (sharedPreferences != null) {
            sharedPreferences?.edit()?.putString(LAST_DEFERRED_DEEPLINK_CLICK_TIME, deeplinkClickTime)?.apply()
        }
    }

    fun getLastDeferredDeeplinkClickTime(): String {
        // orEmpty gives the same empty result for an absent key and for a missing preferences
        // object.
        return sharedPreferences?.getString(LAST_DEFERRED_DEEPLINK_CLICK_TIME, "").orEmpty()
    }

    fun getNotificationToken(): String {
        return sharedPreferences?.getString(NOTIFICATION_TOKEN, "").orEmpty()
    }

    fun setNotificationToken(token: String?) {
        if (sharedPreferences != null) {
            sharedPreferences?.edit()?.putString(NOTIFICATION_TOKEN, token)?.apply()
        }
    }

    /** The install referrer's "r" parameter (InstallReferrerService). */
    fun setReferrer(referrer: String?) {
        // There is no explicit init check, but the safe calls make the write a silent no-op before
        // init, as with the other setters.
        sharedPreferences?.edit()?.putString(REFERRER, referrer)?.apply()
    }
}
