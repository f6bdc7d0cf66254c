/*
 * Wraps an optional QueryParamsDto read from the "queryParams" JSON key, Parcelable so it can be
 * passed between Android components.
 */
package com.brabevex.vittie.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartMetaDto(
    @SerializedName(
        "queryParams"
    ) val queryParams: QueryParamsDto? = null
) : Parcelable
