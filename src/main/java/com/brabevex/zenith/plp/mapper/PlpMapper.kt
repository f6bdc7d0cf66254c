/*
 * Converts a catalogue product into the tile model shown on a product listing grid.
 */
package com.brabevex.zenith.plp.mapper

import com.brabevex.android.zenith.network.home.model.ProductDto
import com.brabevex.zenith.ui.component.PlpTileData

/**
 * A null out-of-stock or eligibility flag makes the tile unavailable or ineligible, and missing
 * images give an empty URL list.
 */
fun ProductDto.toPlpTileData() =
    PlpTileData(
        imageUrlList = this.images?.mapNotNull { it?.url } ?: emptyList(),
        title = this.name ?: "",
        isAvailable = this.isOutOfStock == false,
        plutusProductId = this.plutusProductId,
        productId = this.id,
        rank = this.rank,
        isEligible = this.isEligible == true
    )
