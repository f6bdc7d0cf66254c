/*
 * One configuration choice for the selector; only subLabel and imageUrl have defaults.
 */
package com.brabevex.android.widget

data class ProductConfigItemData(
    val label: String,
    val subLabel: String? = null,
    val configName: String,
    val key: String,
    val imageUrl: String = ""
)
