/*
 * Holds a session token together with its expiry, medium and city id, as read from JSON.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

/**
 * expiry stays a String and is not parsed into a date here, and cityId is the only numeric field.
 */
data class SessionTokenDto(

    @SerializedName("expiry")
    val expiry: String? = null,

    @SerializedName("medium")
    val medium: String? = null,

    @SerializedName("city_id")
    val cityId: Int? = null,

    @SerializedName("token")
    val token: String? = null
)
