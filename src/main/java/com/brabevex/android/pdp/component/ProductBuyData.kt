/*
 * Carries one buy option's pricing and stock, passing every shared field up to ProductGroupData
 * and adding only the buy type.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.widget.Amount

data class ProductBuyData(
    override val id: Int,
    override val permaLink: String,
    override val startingPrice: Amount,
    override val discountPercentage: Amount,
    override val discountAmount: Amount,
    override val strikedPrice: Amount,
    override val basePrice: Amount = strikedPrice,
    override val price: Amount,
    val buyType: BuyType,
    override val availableUnits: Int
) : ProductGroupData(id, permaLink, startingPrice, discountPercentage, discountAmount,strikedPrice, basePrice, price, availableUnits)
