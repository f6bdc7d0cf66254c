/*
 * Lists the two kinds of bottom sheet the listing screen opens.
 */
package com.brabevex.zenith.plp.screen

enum class PlpBottomSheetType {
    FILTER_BOTTOM_SHEET,
    PLAN_SELECTOR,
}
