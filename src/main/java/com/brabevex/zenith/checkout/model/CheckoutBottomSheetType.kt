/*
 * Lists six fixed constants, each naming one kind of checkout bottom sheet.
 */
package com.brabevex.zenith.checkout.model

enum class CheckoutBottomSheetType {
    VAS_LEARN_MORE,
    VAS_REMOVE,
    FLEXI_LEARN_MORE,
    FLEXI_REMOVE,
    PRICE_BREAKDOWN,
    SWAP,
}
