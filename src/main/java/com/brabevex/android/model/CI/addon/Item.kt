/*
 * Gson model of one rentable product, nesting the Image, Specification and TaxInfo models from
 * this package. Tax amounts under c_gst, s_gst and i_gst arrive as strings, while monthlyRental is
 * an Int.
 */
package com.brabevex.android.model.CI.addon

import com.google.gson.annotations.SerializedName

/**
 * deletedAt, identifier and internalName are typed Any?, so Gson keeps whatever JSON value arrives
 * and callers must check its type. Every field is nullable, including the lists.
 */
data class Item(
    @SerializedName("c_gst")
    val cGst: String?,
    @SerializedName("city")
    val city: Int?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("deleted_at")
    val deletedAt: Any?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("dimensions")
    val dimensions: String?,
    @SerializedName("i_gst")
    val iGst: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("identifier")
    val identifier: Any?,
    @SerializedName("images")
    val images: List<Image>?,
    @SerializedName("internal_name")
    val internalName: Any?,
    @SerializedName("material")
    val material: String?,
    @SerializedName("monthly_rental")
    val monthlyRental: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("s_gst")
    val sGst: String?,
    @SerializedName("specifications")
    val specifications: List<Specification>?,
    @SerializedName("tag_list")
    val tagList: List<String>?,
    @SerializedName("tax_info")
    val taxInfo: TaxInfo?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
