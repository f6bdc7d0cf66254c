/*
 * Carries a product tile's display values as nullable strings, prices and discount included, so
 * any may be missing.
 */
package com.brabevex.android.returns.components

data class ProductTile7Data(
        val imageUrl: String?,
        val discountPercentage: String?,
        val name: String?,
        val price: String?,
        val strikedPrice: String?,
)
