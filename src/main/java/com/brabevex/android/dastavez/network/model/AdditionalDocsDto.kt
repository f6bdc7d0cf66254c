/*
 * Describes one additional document as parsed from JSON, nesting its input fields and a submit
 * action.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so keys absent from the JSON stay null.
 */
data class AdditionalDocsDto(
    @SerializedName("status") val status: String? = null,
    @SerializedName("document_name") val documentName: String? = null,
    @SerializedName("fields") val fields: List<AdditionalDocsFieldsDto>? = null,
    @SerializedName("submitDocument") val submitDocument: AdditionalDocsSubmitDocument? = null,
    @SerializedName("document_type") val documentType: String? = null,
    @SerializedName("file_tags") val fileTags: String? = null
)
