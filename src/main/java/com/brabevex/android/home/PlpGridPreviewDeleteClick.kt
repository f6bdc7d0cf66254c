/*
 * A product callback object whose invoke ignores its argument.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.PlpProductsDto

object PlpGridPreviewDeleteClick : (PlpProductsDto) -> Unit {
    override fun invoke(it: PlpProductsDto) {}
}
