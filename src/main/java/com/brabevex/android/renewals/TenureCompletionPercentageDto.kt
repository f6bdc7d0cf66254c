/*
 * Holds a tenure completion percentage with its status colour string, and both values may be null.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class TenureCompletionPercentageDto(
    @SerializedName("statusColor") val statusColor: String? = null,
    @SerializedName("percentage") val percentage: Int? = null
)
