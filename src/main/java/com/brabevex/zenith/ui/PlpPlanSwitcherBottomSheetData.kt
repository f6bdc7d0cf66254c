/*
 * Immutable snapshot of the cards and sheet state that the bottom sheet reads.
 */
package com.brabevex.zenith.ui

data class PlpPlanSwitcherBottomSheetData(
    val list: List<SubscriptionCardData>,
    val selectedItem: String?,
    val currentLoadingItem: String?,
    val shouldShowViewCart: Boolean,
)
