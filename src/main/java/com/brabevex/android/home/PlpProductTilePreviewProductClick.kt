/*
 * A product callback object with an empty invoke.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.PlpProductsDto

object PlpProductTilePreviewProductClick : (PlpProductsDto) -> Unit {
    override fun invoke(it: PlpProductsDto) {}
}
