/*
 * Pairs a single specification value string with its dimension unit.
 */
package com.brabevex.android.widget

import com.brabevex.android.util.Const

data class SpecificationValueItem(
    val unit: Const.DimensionUnit,
    val value:String
)
