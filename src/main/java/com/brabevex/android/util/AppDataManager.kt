package com.brabevex.android.util

import java.util.concurrent.ConcurrentHashMap

/**
 * The older screens' in-memory app data: what they keep for the session, and apart from it what
 * the dynamic home keeps. Logout empties both.
 */
class AppDataManager private constructor() {

    val store = Store()

    class Store {
        private val data = ConcurrentHashMap<String, Any>()
        private val dynamic = ConcurrentHashMap<String, Any>()

        operator fun get(key: String): Any? = data[key]
        operator fun set(key: String, value: Any) { data[key] = value }
        fun getDynamic(key: String): Any? = dynamic[key]
        fun putDynamic(key: String, value: Any) { dynamic[key] = value }
        fun clear() = data.clear()
        fun clearDynamic() = dynamic.clear()
        fun reset() { clear(); clearDynamic() }
    }

    object Holder {
        private val INSTANCE = AppDataManager()

        @JvmStatic
        fun get(): AppDataManager = INSTANCE
    }

    companion object {
        @JvmStatic
        fun getInstance(): AppDataManager = Holder.get()
    }
}
