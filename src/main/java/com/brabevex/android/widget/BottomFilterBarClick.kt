/*
 * Two no-argument callbacks, one for sort taps and one for filter taps.
 */
package com.brabevex.android.widget

interface BottomFilterBarClick {
    fun onSortClick()
    fun onFilterClick()
}
