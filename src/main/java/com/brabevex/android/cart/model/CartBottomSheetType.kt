/*
 * Six constants, one per kind of cart bottom sheet.
 */
package com.brabevex.android.cart.model

enum class CartBottomSheetType {
    RemoveItem,
    Addon,
    LiquidationOffer,
    BreakupExplanation,
    AutoPayKnowMore,
    AutoPayConsent
}
