package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * JSON DTO for FailureCtxDto
 */
data class FailureCtxDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("cta")
    val cta: CtaDto? = null
) {
    /**
     * JSON DTO for FailureCtxDto.CtaDto
     */
    data class CtaDto(
        @SerializedName("cartIcon")
        val cartIcon: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("ctaIcon")
        val ctaIcon: String? = null,
        @SerializedName("ctaLink")
        val ctaDeepLink: String? = null
    )
}
