package com.brabevex.android.widget

/**
 * Represents a product specification.
 *
 * @property title The title of the product specification.
 * @property attributeList The list of product attributes.
 */
data class ProductSpecification(
    val title: String? = null,
    val attributeList: List<ProductAttribute>? = null
)
