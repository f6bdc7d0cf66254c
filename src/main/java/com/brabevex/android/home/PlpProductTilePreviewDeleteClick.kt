/*
 * A product callback object that does nothing when invoked.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.PlpProductsDto

object PlpProductTilePreviewDeleteClick : (PlpProductsDto) -> Unit {
    override fun invoke(it: PlpProductsDto) {}
}
