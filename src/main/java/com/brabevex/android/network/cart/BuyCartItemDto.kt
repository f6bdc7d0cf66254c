/*
 * Describes one cart line as Gson maps it from JSON: the product and quantity, stock state with
 * its messages, several prices held as AmountDto values, and nested services, child items, labels
 * and a quantity selector.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so callers must handle absent keys. Because
 * appliedDiscounts is typed Any, Gson fills it with its generic forms such as maps, lists,
 * strings, doubles or booleans, and valueAddedServices is keyed by the JSON object's own property
 * names.
 */
data class BuyCartItemDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("product") val product: ProductDto? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("vertical") val vertical: String? = null,
    @SerializedName("lineOfProduct") val lineOfProduct: String? = null,
    @SerializedName("isOutOfStock") val isOutOfStock: Boolean? = null,
    @SerializedName("outOfStockErrMessage") val outOfStockErrMessage: String? = null,
    @SerializedName("errorMessage") val errorMessage: String? = null,
    @SerializedName("availableQuantity") val availableQuantity: Int? = null,
    @SerializedName("strikePrice") val strikePrice: AmountDto? = null,
    @SerializedName("basePrice") val basePrice: AmountDto? = null,
    @SerializedName("discountPercentage") val discountPercentage: AmountDto? = null,
    @SerializedName("sellingPrice") val sellingPrice: AmountDto? = null,
    @SerializedName("promisedDate") val promisedDate: String? = null,
    @SerializedName("appliedDiscounts") val appliedDiscounts: Any? = null,
    @SerializedName("valueAddedServices") val valueAddedServices: Map<String, ItemVasDto>? = null,
    @SerializedName("children") val children: List<CartChildItemDto>? = null,
    @SerializedName("labels") val labels: List<LabelsDto>? = null,
    @SerializedName("quantitySelector") val quantitySelector: QuantitySelectorDto? = null,
)
