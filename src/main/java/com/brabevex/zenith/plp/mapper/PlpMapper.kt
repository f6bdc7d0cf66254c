package com.brabevex.zenith.plp.mapper

import com.brabevex.android.zenith.network.home.ZenithCatalogueProductDto
import com.brabevex.zenith.ui.component.PlpTileData

/**
 * A null isOutOfStock makes the tile unavailable, and a null isEligible makes it ineligible.
 */
fun ZenithCatalogueProductDto.toPlpTileData() =
    PlpTileData(
        imageUrls = this.images?.mapNotNull { it?.url } ?: emptyList(),
        productName = this.name ?: "",
        isAvailable = this.isOutOfStock == false,
        plutusProductId = this.plutusProductId,
        productId = this.id,
        rank = this.rank,
        isEligible = this.isEligible == true
    )
