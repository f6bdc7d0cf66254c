package com.brabevex.android.widget

/**
 * Data class representing a single product attribute.
 *
 * @property text The text of the attribute.
 * @property info Optional additional information about the attribute.
 */
data class ProductAttribute(
    val text: String? = null,
    val info: String? = null
)
