/*
 * Keeps one process-wide cookie jar that caches cookies in memory and persists them through shared
 * preferences.
 */
package com.brabevex.android.dastavez.network.util

import android.content.Context

import com.brabevex.android.core.cookie.PersistentCookieJar
import com.brabevex.android.core.cookie.cache.SetCookieCache
import com.brabevex.android.core.cookie.persistence.SharedPrefsCookiePersistor

/**
 * Encapsulates Cookie persistence
 */
class CookieManager private constructor(context: Context) {

    val cookieJar: PersistentCookieJar = PersistentCookieJar(
        SetCookieCache(),
        SharedPrefsCookiePersistor(context)
    )


    companion object {

        @Volatile
        private var instance: CookieManager? = null

        @JvmStatic
        fun getInstance(context: Context): CookieManager = instance ?: synchronized(this) {
            instance ?: CookieManager(context).also { instance = it }
        }
    }
}
