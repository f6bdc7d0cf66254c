/*
 * Gson model of card details such as bank, brand, type and country. Every field is nullable, so
 * keys missing from the JSON stay null, and the class is not Parcelable, unlike the models above.
 */
package com.brabevex.vittie.network.model

import com.google.gson.annotations.SerializedName

data class BinDataDto(
    @SerializedName("emi")
    val emi: Boolean? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("bank_code")
    val bankCode: String? = null,
    @SerializedName("bank")
    val bank: String? = null,
    @SerializedName("id")
    val id: Any? = null,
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
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("can_save")
    val canSave: Boolean? = null
)
