/*
 * Holds one product tile's display data; count and isLoading are mutable, the rest fixed.
 */
package com.brabevex.zenith.ui.component

data class PlpTileData(
    val imageUrlList: List<String>,
    val title: String,
    val isAvailable: Boolean,
    var count: Int = 0,
    val plutusProductId: Int?,
    val productId: Int?,
    var isLoading: Boolean = false,
    val rank: Int?,
    val isEligible: Boolean
)
