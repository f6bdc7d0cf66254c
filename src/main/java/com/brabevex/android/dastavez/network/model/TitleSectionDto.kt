/*
 * Holds a title and subtitle read from JSON by Gson; either field is null when its key is absent.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class TitleSectionDto(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subTitle")
    val subTitle: String? = null

)
