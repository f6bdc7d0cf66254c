package com.brabevex.android.core.cookie.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Stores each cookie in its Set-Cookie form under a key made of its scheme, domain, path and
 * name, and parses it back against that URL.
 */
class SharedPrefsCookiePersistor(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = preferences.all.mapNotNull { (key, value) ->
        val url = key.substringBefore('|').toHttpUrlOrNull()
        if (url == null || value !is String) null else Cookie.parse(url, value)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = preferences.edit()
        cookies.forEach { editor.putString(key(it), it.toString()) }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = preferences.edit()
        cookies.forEach { editor.remove(key(it)) }
        editor.apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private fun key(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
}
