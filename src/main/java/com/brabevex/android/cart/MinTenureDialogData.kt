/*
 * Bundles optional dialog info with an optional product count, and either may be null.
 */
package com.brabevex.android.cart

data class MinTenureDialogData(
    val info: MinTenureDialogInfo?,
    val productCount: Int?
)
