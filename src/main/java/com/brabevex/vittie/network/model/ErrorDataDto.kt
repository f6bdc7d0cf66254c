/*
 * Gson target for an error payload of four nullable strings. The JSON key resolution_message fills
 * resMessage.
 */
package com.brabevex.vittie.network.model

import com.google.gson.annotations.SerializedName

public data class ErrorDataDto(
    @SerializedName("name")
    val name: String?,
    @SerializedName("code")
    val code:String?,
    @SerializedName("message")
    val message:String?,
    @SerializedName("resolution_message")
    val resMessage:String?
)
