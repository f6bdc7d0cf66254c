/*
 * Gson model of one specification entry: a key, its value and a nullable rank.
 */
package com.brabevex.android.model.CI.addon

import com.google.gson.annotations.SerializedName

data class Specification(
    @SerializedName("key")
    val key: String?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("value")
    val value: String?
)
