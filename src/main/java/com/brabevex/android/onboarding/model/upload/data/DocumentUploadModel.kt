/*
 * Carries a bucket and key pair, read from or written to JSON by Gson.
 */
package com.brabevex.android.onboarding.model.upload.data

import com.google.gson.annotations.SerializedName

data class DocumentUploadModel(
    @SerializedName("bucket")
    val bucket : String = "",
    @SerializedName("key")
    val key : String = ""
)
