/*
 * Gson maps one survey entry from remote config, with JSON keys that match the property names
 * exactly.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * isActive and delay are nullable, so a missing key gives null rather than false or 0.
 */
data class SurveyDto(
    @SerializedName("segment")
    val segment: String? = null,

    @SerializedName("token")
    val token: String? = null,

    @SerializedName("surveyType")
    val surveyType: String? = null,

    @SerializedName("surveyName")
    val surveyName: String? = null,

    @SerializedName("isActive")
    val isActive: Boolean? = null,

    @SerializedName("delay")
    val delay: Int? = null

)
