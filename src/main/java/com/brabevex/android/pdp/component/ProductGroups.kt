/*
 * Groups the new, refurbished and rental options, any of which may be null.
 */
package com.brabevex.android.pdp.component

data class ProductGroups(
    val buyNewData: ProductBuyData?,
    val buyRefurbData: ProductBuyData?,
    val rentData: ProductRentData?,
)
