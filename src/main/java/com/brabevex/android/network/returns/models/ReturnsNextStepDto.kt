/*
 * Bundles a step string, a user selection object and the step's ReturnsMetaDto into one parcelable
 * JSON model.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * userSelectionDetails reuses the type nested in ReturnsSummaryDto's companion, so changing that
 * type also changes this JSON shape.
 */
@Parcelize
data class ReturnsNextStepDto(
    @SerializedName("nextStep")
    val nextStep: String? = null,
    @SerializedName("userSelectionDetails")
    val userSelectionDetails: ReturnsSummaryDto.Companion.UserSelection? = null,
    @SerializedName("meta")
    val meta: ReturnsMetaDto? = null
) : Parcelable
