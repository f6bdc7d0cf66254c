/*
 * Gson model of an item's tax breakdown: preTaxRent and tax are Ints, and taxRate is a Double.
 */
package com.brabevex.android.model.CI.addon

import com.google.gson.annotations.SerializedName

data class TaxInfo(
    @SerializedName("pre_tax_rent")
    val preTaxRent: Int?,
    @SerializedName("tax")
    val tax: Int?,
    @SerializedName("tax_rate")
    val taxRate: Double?
)
