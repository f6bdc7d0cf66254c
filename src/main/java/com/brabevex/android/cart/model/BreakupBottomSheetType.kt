/*
 * Two constants that tell which kind of breakup sheet applies.
 */
package com.brabevex.android.cart.model

enum class BreakupBottomSheetType {
    Rent,
    Buy
}
