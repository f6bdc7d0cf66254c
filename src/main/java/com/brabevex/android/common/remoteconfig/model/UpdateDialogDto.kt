/*
 * Gson-mapped update dialog settings from remote configuration; each value, including canDismiss
 * and lastSupportedVersion, is null when its key is absent.
 */
package com.brabevex.android.common.remoteconfig.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateDialogDto(
    @SerializedName("ctaText") val ctaText: String? = null,
    @SerializedName("canDismiss") val canDismiss: Boolean? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("lastSupportedVersion") val lastSupportedVersion: Int? = null,
)
