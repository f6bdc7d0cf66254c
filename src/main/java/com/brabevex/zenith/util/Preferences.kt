/*
 * Persists the module's pin code, city, city-selected flag, logged-in user and ghost session token
 * in a private SharedPreferences file named Zenith. Objects are stored as JSON and read back with
 * Gson. init must run first; until then, reads return defaults or null and writes are silently
 * dropped.
 */
package com.brabevex.zenith.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.brabevex.android.common.model.SessionToken
import com.google.gson.Gson

object Preferences {
    var sharedPreferences: SharedPreferences? = null
        private set
    const val PIN_CODE = "pincode"
    const val CITY_ID = "city-id"
    const val USER = "zenith-user"
    const val GHOST_SESSION = "ghost-session"
    private const val HAS_SELECTED_CITY = "has-selected-city"

    /**
     * Only the first call opens the file; later calls, even with another context, keep the
     * existing instance.
     */
    fun init(context: Context) {
        if (sharedPreferences == null) sharedPreferences =
            context.getSharedPreferences("Zenith", Context.MODE_PRIVATE)
    }

    fun getLoggedInUser(): com.brabevex.android.common.model.User? {
        return sharedPreferences?.let {
            val gson = Gson()
            val json: String? = it.getString(USER, null)
            // With no stored user, getString yields null and Gson returns null for null input, so
            // the result is null.
            gson.fromJson(json, com.brabevex.android.common.model.User::class.java)
        }
    }

    fun getPinCode(): Int? {
        // Returns the default when the key was never written or init has not run, so despite the
        // nullable type this never yields null.
        return sharedPreferences?.getInt(PIN_CODE, Const.DEFAULT_PIN_CODE_INT)
            ?: Const.DEFAULT_PIN_CODE_INT
    }

    fun setPinCode(pin: Int) {
        sharedPreferences?.let {
            it.edit {
                putInt(PIN_CODE, pin)
            }
        }
    }

    fun getCityId(): Int? {
        // Same fallback as getPinCode, using DEFAULT_CITY_ID_INT, which is 1.
        return sharedPreferences?.getInt(CITY_ID, Const.DEFAULT_CITY_ID_INT)
            ?: (Const.DEFAULT_CITY_ID_INT)
    }

    fun setCityId(pin: Int) {
        sharedPreferences?.let {
            it.edit {
                putInt(CITY_ID, pin)
            }
        }
    }

    fun setGhostSession(session: SessionToken?) {
        sharedPreferences?.let {
            it.edit {
                putString(GHOST_SESSION, session.toJsonString())
            }
        }
    }

    fun getGhostSession(): SessionToken? {
        return sharedPreferences?.let {
            val gson = Gson()
            val json: String? = it.getString(GHOST_SESSION, null)
            gson.fromJson(json, SessionToken::class.java)
        }
    }

    fun setUser(user: com.brabevex.android.common.model.User?) {
        // A null user writes a null string, which SharedPreferences treats as removing the key, so
        // getLoggedInUser then returns null.
        if (sharedPreferences != null && user == null) {
            sharedPreferences?.edit {
                putString(USER, null)
            }
        } else {
            sharedPreferences?.edit {
                putString(USER, user.toJsonString())
            }
        }
    }

    fun getHasSelectedCity(): Boolean {
        return sharedPreferences?.getBoolean(HAS_SELECTED_CITY, false)
            ?: false
    }

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    fun setHasSelectedCity() {
        sharedPreferences?.edit {
            putBoolean(HAS_SELECTED_CITY, true)
        }
    }
}
