package com.brabevex.zenith.util

import com.google.gson.Gson

/**
 * Gson JSON of this object; null becomes "null".
 */
internal fun Any?.toJsonString(): String = Gson().toJson(this)
