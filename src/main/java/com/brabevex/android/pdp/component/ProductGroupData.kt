/*
 * Open base for the price and stock fields shared by buy and rent options.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.widget.Amount

open class ProductGroupData(
    open val id: Int,
    open val permaLink: String,
    open val startingPrice: Amount,
    open val discountPercentage: Amount,
    open val discountAmount: Amount,
    open val strikedPrice: Amount,
    open val basePrice: Amount = strikedPrice,
    open val price: Amount,
    open val availableUnits: Int
)
