/*
 * Models one value-added service entry parsed by Gson, with display texts, a call-to-action
 * string, a type string and an AmountDto total, each nullable and defaulting to null.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class ValueAddedServicesItem(
    @field:SerializedName("cta")
    val cta: String? = null,

    @field:SerializedName("total")
    val total: AmountDto? = null,

    @field:SerializedName("selectedText")
    val selectedText: String? = null,

    @field:SerializedName("subtitle")
    val subtitle: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

)
