/*
 * Holds text content parsed by Gson: heading, subtitle, footer and bullet points, plus a survey
 * link. The JSON keys are camelCase and match the property names.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * shouldShowInWebView is a nullable Boolean, so callers must decide what a missing flag means.
 */
data class ServiceContentDto(
    @SerializedName("subTitle")
    val subTitle: String? = null,

    @SerializedName("heading")
    val heading: String? = null,

    @SerializedName("footer")
    val footer: String? = null,

    @SerializedName("bulletPoints")
    val bulletPoints: List<String>? = null,

    @SerializedName("surveyLink")
    val surveyLink: String? = null,

    @SerializedName("shouldShowInWebView")
    val shouldShowInWebView: Boolean? = null

)
