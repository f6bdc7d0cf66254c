package com.brabevex.android.config.flags

import com.brabevex.android.data.remote.RemoteConfigService

/**
 * The older screens' switches, read from Remote Config: the newer package-group list
 * (new_plp), and the best-seller variants the product page highlights.
 */
class FeatureFlags {
    fun isNewPackageGroupsEnabled(): Boolean = RemoteConfigService.isNewPlp()
    fun getHighlightedPackageIds(): List<Int>? = RemoteConfigService.getBestSellerId()
    fun isHighlightEnabled(): Boolean = RemoteConfigService.isBestSellerVariantShown()
}
