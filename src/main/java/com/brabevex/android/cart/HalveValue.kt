/*
 * Halves an Int with integer division, which truncates toward zero, so 7 gives 3 and -7 gives -3.
 */
package com.brabevex.android.cart

private object HalveValue :
    (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value / 2
    }
}
