/*
 * One listed tenure with its title, minimum-tenure message and selection flag, unselected by
 * default.
 */
package com.brabevex.android.pdp.component

data class TenureInfoCardItem(
    val tenureTitle: String,
    val isSelected: Boolean = false,
    val minTenureMessage: String,
)
