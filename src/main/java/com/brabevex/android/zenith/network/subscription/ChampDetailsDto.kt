/*
 * Gson model of contact details: a phone number stored as a Long, plus a name and an email, all
 * nullable.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class ChampDetailsDto(

    @SerializedName("phoneNumber")
    val phoneNumber: Long? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("email")
    val email: String? = null
)
