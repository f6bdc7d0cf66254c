/*
 * Holds one process-wide PersistentCookieJar, which caches cookies in memory and persists them
 * through SharedPreferences. It is created lazily from the first Context passed in.
 */
package com.brabevex.vittie.network.util

import android.content.Context
import com.brabevex.android.core.cookie.PersistentCookieJar
import com.brabevex.android.core.cookie.cache.SetCookieCache
import com.brabevex.android.core.cookie.persistence.SharedPrefsCookiePersistor

class CookieManager private constructor(context: Context) {

    val cookieJar: PersistentCookieJar =
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))


    companion object {
        @Volatile
        private var instance: CookieManager? = null

        @JvmStatic
        fun getInstance(context: Context): CookieManager {
            // The volatile field is read without a lock, and only on a miss is it checked again
            // inside synchronized, so two threads cannot each build an instance; later context
            // arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: CookieManager(context).also {
                    instance = it
                }
            }
        }
    }
}
