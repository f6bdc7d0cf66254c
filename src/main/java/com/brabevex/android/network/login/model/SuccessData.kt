/*
 * Holds the login success payload parsed by Gson: a registration flag and the user.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

/**
 * Absent JSON keys leave the fields null.
 */
data class SuccessData (
    @SerializedName("has_registered") val hasRegistered: Boolean? = null,
    @SerializedName ("user") val user: UserDto? = null
        )
