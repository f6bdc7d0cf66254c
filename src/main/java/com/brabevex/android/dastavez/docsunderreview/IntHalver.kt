/*
 * Halves an Int by integer division, truncating toward zero: 7 gives 3, and -7 gives -3.
 */
package com.brabevex.android.dastavez.docsunderreview

internal object IntHalver: (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value / 2
    }
}
