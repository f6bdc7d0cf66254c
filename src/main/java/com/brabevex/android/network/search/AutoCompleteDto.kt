/*
 * Gson model for one suggestion, read from the capitalised Label key; missing leaves null.
 */
package com.brabevex.android.network.search

import com.google.gson.annotations.SerializedName

data class AutoCompleteDto(
    @SerializedName("Label") val label: String? = null,
)
