/*
 * Singleton that owns one PersistentCookieJar, built from a SetCookieCache and a
 * SharedPrefsCookiePersistor. The persistor is created from the context of the first call.
 * getInstance uses double-checked locking on a volatile field, so concurrent first calls create
 * only one instance. Later calls ignore their context argument. cookieJar exposes that same jar.
 */
package com.brabevex.android.network.util

import android.content.Context
import com.brabevex.android.core.cookie.PersistentCookieJar
import com.brabevex.android.core.cookie.cache.SetCookieCache
import com.brabevex.android.core.cookie.persistence.SharedPrefsCookiePersistor

class CookieManager private constructor(context: Context) {
    private val persistentCookieJar: PersistentCookieJar = PersistentCookieJar(
        SetCookieCache(),
        SharedPrefsCookiePersistor(context)
    )

    val cookieJar: PersistentCookieJar
        get() = persistentCookieJar

    companion object {
        @Volatile
        private var instance: CookieManager? = null

        @JvmStatic
        fun getInstance(context: Context): CookieManager =
            instance ?: synchronized(this) {
                instance ?: CookieManager(context).also { instance = it }
            }
    }
}
