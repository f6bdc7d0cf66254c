package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin DTO for progress status.
 */
data class ProgressStatusDto(
    @SerializedName("currentStatus")
    val currentStatus: String? = null,
    @SerializedName("completionStatus")
    val completionStatus: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("elementType")
    val elementType: String? = null,
    @SerializedName("details")
    val details: List<Any>? = null,
)
