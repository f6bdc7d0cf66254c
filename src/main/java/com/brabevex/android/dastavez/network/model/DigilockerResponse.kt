/*
 * Gson-mapped reply holding a url plus transaction and reference ids under camelCase keys.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class DigilockerResponse(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("transactionId")
    val transactionId: String? = null,
    @SerializedName("referenceId")
    val referenceId: String? = null,
)
