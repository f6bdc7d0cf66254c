/*
 * Gson model of a response that carries a nullable list of visits.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class VisitListDto(
    @SerializedName("visits") val visits: List<Visit>? = null
)
