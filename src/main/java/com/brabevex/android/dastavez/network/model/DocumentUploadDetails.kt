/*
 * Gson-mapped screen data: a title, description and supported document names, plus separate
 * CtaActionDto actions for document capture and selfie capture; every field may be null.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class DocumentUploadDetails(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("kycdocumentCaptureAction")
    val kycdocumentCaptureAction: CtaActionDto? = null,
    @SerializedName("selfieCaptureAction")
    val selfieCaptureAction: CtaActionDto? = null,
    @SerializedName("supportedDocuments")
    val supportedDocuments: List<String>? = null,
    @SerializedName("title")
    val title: String? = null,
)
