/*
 * Adapts a delete callback into a no-argument function that always hands over the captured
 * product.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.PlpProductsDto

internal class PlpProductTileOnDelete(
    private val onDeleteClick: (PlpProductsDto?) -> Unit,
    private val productData: PlpProductsDto
) : Function0<Unit> {
    override fun invoke() {
        onDeleteClick(productData)
    }
}
