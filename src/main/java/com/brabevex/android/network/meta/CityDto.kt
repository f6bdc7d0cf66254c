/*
 * Describes one city as Gson reads it from JSON, with each property bound to the key in its
 * SerializedName annotation, including a nested state object.
 */
package com.brabevex.android.network.meta

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so absent keys stay null.
 */
data class CityDto(
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("default_pincode")
    val defaultPincode: Int? = null,
    @SerializedName("configurations")
    val configurations: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("state_id")
    val stateId: Int? = null,
    @SerializedName("state")
    val state: StateDto? = null,
    @SerializedName("is_highlighted")
    val isHighlighted: Boolean? = null
)
