/*
 * Builds a badge theme in layers. It starts from a default ProductBadgeTheme, which is replaced by
 * the "fallback" entry from themeData, or else from remoteConfigData, and then by themeData's
 * entry for the requested name. Each applied entry fills a missing text color, gradient color or
 * icon URL with a fixed default, and colors are converted through getAsColor. The named theme is
 * looked up only in themeData; remoteConfigData can supply only the fallback.
 */
package com.brabevex.android.home

import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.network.home.ProductBadgeConfig
import com.brabevex.android.widget.ProductBadgeTheme

fun mapBadgeThemeNameToThemes(
    productBadgeTheme: String?,
    themeData: Map<String, ProductBadgeConfig?>?,
    remoteConfigData: Map<String, ProductBadgeConfig?>?
): ProductBadgeTheme {
    var defaultTheme = ProductBadgeTheme()
    // The remote config fallback is only consulted when the theme data has no fallback entry
    if (themeData != null && themeData.containsKey("fallback")) {
        val theme = themeData["fallback"]
        theme?.let {
            defaultTheme = ProductBadgeTheme(
                textColor = (it.textColor ?: "#7A5D0E").getAsColor(),
                gradientStartColor = (it.gradientStartColor ?: "#FFE878").getAsColor(),
                gradientEndColor = (it.gradientEndColor ?: "#FFDD4B").getAsColor(),
                iconUrl = theme.iconUrl ?: "https://assets.example/product-badges/Bell.png"
            )
        }
    } else if (remoteConfigData != null && remoteConfigData.containsKey("fallback")) {
        val theme = remoteConfigData["fallback"]
        theme?.let {
            defaultTheme = ProductBadgeTheme(
                textColor = (it.textColor ?: "#7A5D0E").getAsColor(),
                gradientStartColor = (it.gradientStartColor ?: "#FFE878").getAsColor(),
                gradientEndColor = (it.gradientEndColor ?: "#FFDD4B").getAsColor(),
                iconUrl = theme.iconUrl ?: "https://assets.example/product-badges/Bell.png"
            )
        }
    }
    themeData?.let { data ->
        if (data.containsKey(productBadgeTheme)) {
            val theme = data[productBadgeTheme]
            theme?.let {
                defaultTheme = ProductBadgeTheme(
                    textColor = (it.textColor ?: "#7A5D0E").getAsColor(),
                    gradientStartColor = (it.gradientStartColor ?: "#FFE878").getAsColor(),
                    gradientEndColor = (it.gradientEndColor ?: "#FFDD4B").getAsColor(),
                    iconUrl = theme.iconUrl ?: "https://assets.example/product-badges/Bell.png"
                )
            }
        }
    }
    return defaultTheme
}
