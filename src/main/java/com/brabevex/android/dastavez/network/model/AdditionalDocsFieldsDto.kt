/*
 * One document input field; without @SerializedName, JSON keys must match property names.
 */
package com.brabevex.android.dastavez.network.model

data class AdditionalDocsFieldsDto(
    val type: String? = null, val parameterName: String? = null, val label: String? = null
)
