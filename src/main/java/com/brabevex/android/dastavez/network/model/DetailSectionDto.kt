/*
 * Wraps a nullable section state read from the JSON key "state".
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class DetailSectionDto(
    @SerializedName("state") val state: StateDto? = null
)
