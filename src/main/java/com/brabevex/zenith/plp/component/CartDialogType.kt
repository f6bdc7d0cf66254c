/*
 * Names the two kinds of cart dialog: acquisition and return.
 */
package com.brabevex.zenith.plp.component

enum class CartDialogType {
    ACQUISITION,
    RETURN,
}
