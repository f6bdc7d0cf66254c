/*
 * Holds bank, card brand, type, EMI and save flags read from JSON, with Gson matching each
 * property to its SerializedName key. It nests an offer object and an autopay object, and every
 * field is nullable with a null default, so keys missing from the JSON stay null.
 */
package com.brabevex.vittie.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code for every constructor property, so both nested DTO types
 * must be parcelable too. The JSON key "object" maps to objectType because object is a Kotlin
 * keyword.
 */
@Parcelize
data class BinDataV2Dto(
    @SerializedName("emi")
    val emi: Boolean? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("bank_code")
    val bankCode: String? = null,
    @SerializedName("bank")
    val bank: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("hasError")
    val hasError: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("card_sub_type")
    val cardSubType: String? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("object")
    val objectType: String? = null,
    @SerializedName("can_save")
    val canSave: Boolean? = null,
    @SerializedName("applicableBankOffer")
    val applicableBankOffer: ApplicableBankOfferDto? = null,
    @SerializedName("autoPay")
    val autoPay: VerifyVpaAutopayDto? = null
) : Parcelable
