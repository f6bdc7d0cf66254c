/*
 * Three product lines, mapped to badge text and colours by the LineOfProductKt extensions.
 */
package com.brabevex.android.home

enum class LineOfProduct {
    BUY_NEW, BUY_REFURBISHED, RENT
}
