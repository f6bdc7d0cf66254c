/*
 * Gson-parsed component item; data stays untyped, and deprecated inherentType is still filled from
 * JSON because the annotation only warns Kotlin callers.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class ComponentItemDto(
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName("data")
    val `data`: Any? = null,
    @SerializedName("inherentType")
    @Deprecated(
        message = "Not to be used since home data change, hoisted a level up"
    )
    val inherentType: String? = null,
    @SerializedName("type")
    val type: String? = null
)
