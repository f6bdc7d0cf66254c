package com.brabevex.android.core.cookie.cache

import okhttp3.Cookie

/**
 * In-memory cookies, one per name, domain, path, secure and host-only flag: a newer cookie with
 * the same identity replaces the older one.
 */
class SetCookieCache : MutableIterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[identity(it)] = it }
    }

    fun clear() {
        cookies.clear()
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    private fun identity(cookie: Cookie): String =
        "${cookie.name}|${cookie.domain}|${cookie.path}|${cookie.secure}|${cookie.hostOnly}"
}
