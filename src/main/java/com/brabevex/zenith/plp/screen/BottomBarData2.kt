/*
 * Bundles a plan name, item count, maximum count and price string as immutable values.
 */
package com.brabevex.zenith.plp.screen

/**
 * As a data class, equality and copy() cover all four properties, and nothing checks itemCount
 * against maxCount.
 */
data class BottomBarData2 (
    val planName : String,
    val itemCount : Int,
    val maxCount : Int,
    val price : String,
)
