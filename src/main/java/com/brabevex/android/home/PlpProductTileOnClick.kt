/*
 * Adapts a click callback into a no-argument function that always hands over the captured product.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.PlpProductsDto

internal class PlpProductTileOnClick(
    private val onProductClick: (PlpProductsDto?) -> Unit,
    private val productData: PlpProductsDto
) : Function0<Unit> {
    override fun invoke() {
        onProductClick(productData)
    }
}
