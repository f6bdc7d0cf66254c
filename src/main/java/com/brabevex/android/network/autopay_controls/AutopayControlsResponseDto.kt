/*
 * Gson-mapped, parcelable body of the autopay controls response; every field defaults to null, so
 * absent JSON keys stay null, and the mandate list may also hold null entries.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutopayControlsResponseDto(
    @SerializedName("notFoundDetails")
    val notFoundDetails: NotFoundDetailsDto? = null,
    @SerializedName("mandateInfo")
    val mandateInfo: MandateInfoDto? = null,
    @SerializedName("instrumentDetails")
    val instrumentDetails: String? = null,
    @SerializedName("autopayMandateDetails")
    val autopayMandateDetails: List<AutopayMandateDetailsDto?>? = null,
    @SerializedName("faqs")
    val faqs: FaqsDto? = null
) : Parcelable
