/*
 * Lists the three bottom sheet kinds: filter, sort and liquidation offer.
 */
package com.brabevex.android.home

enum class PlpBottomSheetType {
    Filter, Sort, LiquidationOffer
}
