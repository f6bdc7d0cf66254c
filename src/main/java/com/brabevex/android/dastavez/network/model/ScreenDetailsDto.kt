package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin DTO for screen details.
 */
data class ScreenDetailsDto(
    @SerializedName("metaData")
    val metaData: MetaDataDto? = null,
    @SerializedName("detailSection")
    val detailSection: DetailSectionDto? = null,
    @SerializedName("titleSection")
    val titleSection: TitleSectionDto? = null,
    @SerializedName("navigationHeader")
    val navigationHeader: NavigationHeaderDto? = null,
)
