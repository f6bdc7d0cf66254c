/*
 * Gson model for a state's name and id, both nullable.
 */
package com.brabevex.android.network.meta

import com.google.gson.annotations.SerializedName

data class StateDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null
)
