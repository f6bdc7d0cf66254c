/*
 * One bottom-bar option with display texts and tenures, where only selected is mutable.
 */
package com.brabevex.android.pdp.component

data class PdpOptions(
    val type: String?,
    var selected: Boolean?,
    val optionsText: String?,
    val optionsInfo: String?,
    val discountText: String?,
    val strikedPrice: String?,
    val price: String?,
    val tenures: List<Tenure>?,
)
