/*
 * Holds every specification category together with the one dimension unit they share.
 */
package com.brabevex.android.widget

import com.brabevex.android.util.Const

data class SpecificationData(
    val specCategories: List<SpecificationCategory>,
    val dimensionUnit: Const.DimensionUnit
)
