/*
 * Names one user action by a numeric id and a type string, both optional.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class UserAction(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: String? = null
)
