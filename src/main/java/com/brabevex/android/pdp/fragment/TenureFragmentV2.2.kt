package com.brabevex.android.pdp.fragment

import com.brabevex.android.widget.ProductConfigSelectorData

private const val HOW_IT_WORKS = "How it works"
private const val KNOW_MORE = "Know more"

fun getConfigurationSelectedOptionValue(
    configurationSelectedOption: ProductConfigSelectorData?,
    findKeyword: String
): String? {
    // Matches labels ignoring case and returns the first match's configName. Null when the option,
    // its configs or a match is missing.
    return configurationSelectedOption?.configs?.find {
        it.label.lowercase() == findKeyword.lowercase()
    }?.configName
}
