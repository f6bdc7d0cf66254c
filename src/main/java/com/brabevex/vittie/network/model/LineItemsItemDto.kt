/*
 * Holds one line item as parcelable lists of text items: JSON "value" fills values, and "key"
 * fills key.
 */
package com.brabevex.vittie.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LineItemsItemDto(
    @SerializedName("value")
    val values: List<TextItemDto?>? = null,
    @SerializedName("key")
    val key: List<TextItemDto?>? = null,
) : Parcelable
