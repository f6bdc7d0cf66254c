/*
 * Adapts the fragment's openPdpFromLiquidationOffer into a function value that takes a product
 * tile.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.network.ProductTile5Dto

internal class OpenPdpFromLiquidationOffer(
    private val fragment: PdpMainFragment,
) : (ProductTile5Dto) -> Unit {
    override fun invoke(productTile5Dto: ProductTile5Dto) {
        fragment.openPdpFromLiquidationOffer(productTile5Dto)
    }
}
