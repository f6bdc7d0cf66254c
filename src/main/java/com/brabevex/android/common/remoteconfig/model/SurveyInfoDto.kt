/*
 * Gson-mapped holder for survey lists from remote configuration, with one nullable list of
 * SurveyDto per placement key plus a domain string.
 */
package com.brabevex.android.common.remoteconfig.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves null rather than an empty
 * list.
 */
@Keep
data class SurveyInfoDto(
    @SerializedName("domain") val domain: String? = null,
    @SerializedName("globalHome") val globalHome: List<SurveyDto>? = null,
    @SerializedName("postOrder") val postOrder: List<SurveyDto>? = null,
    @SerializedName("postRenewal") val postRenewal: List<SurveyDto>? = null,
    @SerializedName("postTermination") val postTermination: List<SurveyDto>? = null,
    @SerializedName("postCancellation") val postCancellation: List<SurveyDto>? = null,
    @SerializedName("unlmtdHome") val unlmtdHome: List<SurveyDto>? = null,
    @SerializedName("serviceRequest") val serviceRequest: List<SurveyDto>? = null,
)
