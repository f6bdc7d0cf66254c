package com.brabevex.android.widget

import com.brabevex.android.util.Const

/**
 * variantId is nullable but has no default, so every caller must pass it. The selector fields
 * after it default to the first configuration's values, and there is no tooltip unless one is given.
 */
data class ProductConfigSelectorData(
    val condition: Const.ProductGroup,
    val title: String,
    val subtitle1: String? = null,
    val subtitle2: String? = null,
    val configs: List<ProductConfigItemData>,
    val variantId: Int?,
    // What the selector pill shows; by default taken from the first configuration.
    val specLabels: Pair<String, String?> = Pair(configs.firstOrNull()?.label ?: "", configs.firstOrNull()?.subLabel),
    val configName: String? = configs.firstOrNull()?.configName,
    val configImage: String? = configs.firstOrNull()?.imageUrl,
    val showChevronRight: Boolean = configs.size > 1,
    val tooltip: TooltipData? = null
)
