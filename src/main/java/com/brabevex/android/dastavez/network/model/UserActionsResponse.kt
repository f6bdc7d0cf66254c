/*
 * Wraps the user action list from JSON; the list is null when the key is missing.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class UserActionsResponse(
    @SerializedName("userActions")
    val userActions: List<UserActionsItem>? = null
)
