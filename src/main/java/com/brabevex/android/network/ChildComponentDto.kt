/*
 * Gson-parsed child component whose untyped data field takes any JSON shape, so readers check its
 * runtime type first.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class ChildComponentDto(
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName("data")
    val `data`: Any? = null,
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("type")
    val type: String? = null
)
