package com.brabevex.android.core.cookie

import com.brabevex.android.core.cookie.cache.SetCookieCache
import com.brabevex.android.core.cookie.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Holds every cookie in the memory cache and writes the persistent ones (those with an expiry)
 * through the persistor, so they outlive the process.
 */
class PersistentCookieJar(
    private val cache: SetCookieCache,
    private val persistor: SharedPrefsCookiePersistor,
) : CookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val expired = ArrayList<Cookie>()
        val valid = ArrayList<Cookie>()
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val cookie = iterator.next()
            if (cookie.expiresAt < System.currentTimeMillis()) {
                expired.add(cookie)
                iterator.remove()
            } else if (cookie.matches(url)) {
                valid.add(cookie)
            }
        }
        persistor.removeAll(expired)
        return valid
    }

    /**
     * Drops the session cookies; the persisted ones are loaded again.
     */
    @Synchronized
    fun clearSession() {
        cache.clear()
        cache.addAll(persistor.loadAll())
    }

    /**
     * Drops every cookie, in memory and persisted.
     */
    @Synchronized
    fun clear() {
        cache.clear()
        persistor.clear()
    }
}
