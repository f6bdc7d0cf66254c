/*
 * Gson maps a plan's heading and its list of Pointer entries from remote config.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class Plan(
    @SerializedName("heading")
    val heading: String? = null,

    @SerializedName("pointers")
    val pointers: List<Pointer>? = null
)
