/*
 * Product-click handler that does nothing with the tapped product.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.PlpProductsDto

object IgnoreProductClick : (PlpProductsDto) -> Unit {
    override fun invoke(it: PlpProductsDto) {
    }
}
