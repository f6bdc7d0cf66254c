/*
 * Gson model for one user action, pairing a type string with an integer id; both may be null.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class UserActionsItem(
    @SerializedName("userActionType")
    val userActionType: String? = null,

    @SerializedName("userActionId")
    val userActionId: Int? = null

)
