package com.brabevex.android.ordertracking.model

import com.google.gson.annotations.SerializedName

/**
 * One step of an order's tracking bar (ui/view/HorizontalStepView): its title, its state
 * ("complete", "cancelled", or pending) and, for a highlighted step, the text shown in its blob.
 */
data class TrackingStep(
    @SerializedName("title") val title: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("blob_text") val blobText: String? = null
)
