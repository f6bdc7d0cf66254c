package com.brabevex.android.widget

import com.brabevex.android.util.Const

/**
 * variantId is nullable but has no default, so every caller must pass it.
 */
data class ProductConfigSelectorData(
    val condition: Const.ProductGroup,
    val title: String,
    val subtitle1: String? = null,
    val subtitle2: String? = null,
    val configs: List<ProductConfigItemData>,
    val variantId: Int?
)
