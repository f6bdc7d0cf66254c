/*
 * Models one rental cart line as Gson reads it from JSON, binding each property to the key named
 * in its @SerializedName. Every property is nullable with a null default, so a key missing from
 * the payload leaves null and callers must check each value. Prices, offers, services, children,
 * labels and the quantity selector are held as nested DTO types.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * The JSON key upfrontOffer fills the property named upfront, so renaming either side breaks that
 * binding. appliedDiscounts is typed Any, so Gson fills it with generic maps, lists, strings or
 * Double numbers rather than a typed DTO.
 */
data class RentalCartItemDto(
    @SerializedName("availableQuantity")
    val availableQuantity: Int? = null,

    @SerializedName("product")
    val product: ProductDto? = null,

    @SerializedName("quantity")
    val quantity: Int? = null,

    @SerializedName("appliedDiscounts")
    val appliedDiscounts: Any? = null,

    @SerializedName("errorMessage")
    val errorMessage: String? = null,

    @SerializedName("outOfStockErrMessage")
    val outOfStockErrMessage: String? = null,

    @SerializedName("isOutOfStock")
    val isOutOfStock: Boolean? = null,

    @SerializedName("discountPercentage")
    val discountPercentage: AmountDto? = null,

    @SerializedName("promisedDate")
    val promisedDate: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("monthlyRentalPrice")
    val monthlyRentalPrice: AmountDto? = null,

    @SerializedName("strikePrice")
    val strikePrice: AmountDto? = null,

    @SerializedName("tenure")
    val tenure: Int? = null,

    @SerializedName("upfrontOffer")
    val upfront: UpfrontDto? = null,

    @SerializedName("basePrice")
    val basePrice: AmountDto? = null,

    @SerializedName("vertical")
    val vertical: String? = null,

    @SerializedName("valueAddedServices")
    val valueAddedServices: Map<String, ItemVasDto>? = null,

    @SerializedName("children")
    val children: List<CartChildItemDto>? = null,

    @SerializedName("lineOfProduct")
    val lineOfProduct: String? = null,

    @SerializedName("labels")
    val labels: List<LabelsDto>? = null,

    @SerializedName("quantitySelector")
    val quantitySelector: QuantitySelectorDto? = null
)
