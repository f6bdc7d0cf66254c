/*
 * A product callback object whose invoke does nothing.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.PlpProductsDto

object PlpGridPreviewProductClick : (PlpProductsDto) -> Unit {
    override fun invoke(it: PlpProductsDto) {}
}
