/*
 * Immutable snapshot of a user's unlmtd progress; every field may be null.
 */
package com.brabevex.zenith

data class UnlmtdState(
    val cartItemsCount: Int? = null,
    val isPrecuratedListGenerated: Boolean? = null,
    val lastSelectedCityId: Int? = null,
    val lastSelectedPlanId: Int? = null,
    val pincode: Int? = null
)
