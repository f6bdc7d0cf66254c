/*
 * Holds the status of one process element as parsed by Gson: completion and current status,
 * element type, message, priority and title.
 */
package com.brabevex.android.common.ui.components

import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so absent keys stay null; Stable lets Compose skip
 * recomposing with equal instances.
 */
@Stable
data class OnboardingProcessStatus(
    @SerializedName("completionStatus")
    val completionStatus: String? = null,
    @SerializedName("currentStatus")
    val currentStatus: String? = null,
    @SerializedName("elementType")
    val elementType: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("title")
    val title: String? = null,
)
