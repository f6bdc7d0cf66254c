/*
 * Holds an offer's title, subtitle, icon, type and action as Gson reads them from JSON.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a missing key leaves it null.
 */
data class OfferDataDto(
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("actionData")
    val actionData: ActionDataDto? = null,
    @SerializedName("type")
    val type: String? = null,
)
